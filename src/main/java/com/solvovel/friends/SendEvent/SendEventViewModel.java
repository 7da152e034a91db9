package com.solvovel.friends.SendEvent;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Response.InsertJopResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the event through Retrofit. Callbacks arrive on the main thread, which is why setValue is
 * used rather than postValue.
 */
public class SendEventViewModel extends ViewModel {
    InsertJopResponse insertJopResponse;
    public MutableLiveData<InsertJopResponse> SendEventLiveData = new MutableLiveData<>();
    public MutableLiveData<String> SendEvent = new MutableLiveData<>();


    public void getSendEvent(SendEventRequest sendEventRequest,String header ){
        // A fresh LiveData per call, so an earlier send's reply never reaches this send's observer.
        SendEventLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().SendEvent(sendEventRequest,header).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                // Only successful responses reach SendEventLiveData, so an observer of it receives
                // nothing on an HTTP error.
                if (response.isSuccessful()){
                    SendEventLiveData.setValue(response.body());
                    Log.d("RTresponseid", response.body().getMessage());

                }else {

                    try {
                        insertJopResponse = new InsertJopResponse();
                        // The error body is expected to be JSON with a "message" field. Read or
                        // parse failures are printed and then dropped.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("message"));
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                // Network failures go to SendEvent, not SendEventLiveData.
                SendEvent.setValue("errr");

                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });

    }
}
