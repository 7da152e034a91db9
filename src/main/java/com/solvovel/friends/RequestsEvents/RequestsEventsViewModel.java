package com.solvovel.friends.RequestsEvents;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Response.GetRequestEvents;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.ResponeModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the request-event list and the accept/cancel results. Because it is activity-scoped, the
 * fragment and the adapter share it.
 */
public class RequestsEventsViewModel  extends ViewModel {


    //GetRequest
    MutableLiveData<List<GetRequestEvents>> RequestsEventsLiveData = new MutableLiveData<>();
    /**
     * This gets "errr" only when the network call fails. HTTP error statuses are only logged and
     * leave both LiveData fields unchanged.
     */
    MutableLiveData<String> RequestsEvents = new MutableLiveData<>();


    //AccepteOrCancelEvent
    public MutableLiveData<InsertJopResponse> AccepteOrCancelEventLiveData = new MutableLiveData<>();
    public MutableLiveData<String> AccepteOrCancelEvent= new MutableLiveData<>();


    /**
     * The token must already carry its "Bearer " prefix.
     */
    public void getRequestsEvents(String Token) {
        FriendezClient.getINSTANCE().getService().GetRequestsEvents(Token).enqueue(new Callback<ResponeModel<GetRequestEvents>>() {
            @Override
            public void onResponse(Call<ResponeModel<GetRequestEvents>> call, Response<ResponeModel<GetRequestEvents>> response) {

                if (response.isSuccessful()) {
                    // setValue needs the main thread, and Retrofit's enqueue on Android delivers
                    // callbacks there.
                    RequestsEventsLiveData.setValue(response.body().getData());

                } else {

                    try {
                        // The error body is expected to be JSON with a "data" field. Non-JSON
                        // content or a missing field ends in the JSONException branch.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponeModel<GetRequestEvents>> call, Throwable t) {
                RequestsEvents.setValue("errr");
                Log.d("responsetxt", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * The request's state comes from the adapter: 1 for Accept, 2 for Delete.
     */
    public void AccepteOrCancelEvent(AccepteOrCancelEventRequest accepteOrCancelEventRequest, String Token) {
        // A fresh LiveData per call, kept for this call's reply, so each tap's observer gets only
        // its own answer and never an earlier one.
        final MutableLiveData<InsertJopResponse> reply = AccepteOrCancelEventLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().AccepteOrCancelEvent(accepteOrCancelEventRequest,Token).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                if (response.isSuccessful()) {
                    reply.setValue(response.body());
                    Log.d("RTresponseid", response.body().getMessage());


                } else {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // Unlike the list call, this error body is read under the "message" key.
                        Log.d("RTRT", jObjError.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                AccepteOrCancelEvent.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });
    }



}
