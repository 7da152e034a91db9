package com.solvovel.friends.Profile;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.DeleteMyEvent;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.Response.HomeNewFeedResponse;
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
 * Each call has a LiveData for success data and a String LiveData that gets "errr" only on a
 * transport failure.
 */
public class ProfileViewModel  extends ViewModel {
    public MutableLiveData<List<HomeNewFeedResponse>> GetNewFeedLiveData = new MutableLiveData<>();
    public MutableLiveData<String> GetNewFeed = new MutableLiveData<>();
    MutableLiveData<Boolean> gethaspage = new MutableLiveData<>();
    public MutableLiveData<List<GetUserResponse>> GetUserLiveData=new MutableLiveData<>();
    public MutableLiveData<String> GetUser = new MutableLiveData<>();
    public MutableLiveData<InsertJopResponse> DeleteEventLiveData=new MutableLiveData<>();
    public MutableLiveData<String> DeleteMyEvent = new MutableLiveData<>();
    InsertJopResponse insertJopResponse;

    public void  GetHomeNewFeed(Integer page, String authorization) {
        FriendezClient.getINSTANCE().getService().GetMyEent(page,authorization).enqueue(new Callback<ResponeModel<HomeNewFeedResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<HomeNewFeedResponse>> call, Response<ResponeModel<HomeNewFeedResponse>> response) {
                if (response.isSuccessful()) {
                    // Retrofit's enqueue delivers callbacks on the Android main thread, so
                    // setValue is allowed here.
                    GetNewFeedLiveData.setValue(response.body().getData());
                    gethaspage.setValue(response.body().getHasPage());
                } else {
                    // On a non-2xx reply the error body's "data" field is only logged, and neither
                    // LiveData changes, so observers get no signal.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT",jObjError.getString("data"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponeModel<HomeNewFeedResponse>> call, Throwable t) {

                GetNewFeed.setValue("errr");
                Log.d("responsetxt",String.valueOf(t.getMessage()));

            }
        });
    }

    public void  GetUser(String authorization) {
        FriendezClient.getINSTANCE().getService().GetUser(authorization).enqueue(new Callback<ResponeModel<GetUserResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<GetUserResponse>> call, Response<ResponeModel<GetUserResponse>> response) {
                if (response.isSuccessful()) {
                    GetUserLiveData.setValue(response.body().getData());
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT",jObjError.getString("data"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponeModel<GetUserResponse>> call, Throwable t) {

                GetUser.setValue("errr");
                Log.d("responsetxt",String.valueOf(t.getMessage()));

            }
        });
    }
    /**
     * The adapter observes only DeleteEventLiveData, which gets the server's message for a refused
     * delete too; a transport failure shows no toast.
     */
    public void DeleteMyEvent(DeleteMyEvent deleteMyEvent , String authorization  ){
        // A fresh LiveData per call, kept for this call's reply, so each delete's observer gets
        // only its own answer and never an earlier one.
        final MutableLiveData<InsertJopResponse> reply = DeleteEventLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().DeleteEvent(deleteMyEvent,authorization).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                if (response.isSuccessful()) {
                    reply.setValue(response.body());
                    Log.d("RT",response.body().getMessage());

                } else {
                    try {
                        // The delete error body is read for "message" rather than "data", and this
                        // object carries it to the observer.
                        insertJopResponse = new InsertJopResponse();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String messageR = jObjError.getString("message");
                        Log.d("RTRT",messageR);
                        insertJopResponse.setMessage(messageR);
                        reply.setValue(insertJopResponse);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                // Transport failures set only this String, never DeleteEventLiveData.
                DeleteMyEvent.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });
    }
}
