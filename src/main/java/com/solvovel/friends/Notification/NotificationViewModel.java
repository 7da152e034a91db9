package com.solvovel.friends.Notification;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Response.ResponeModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the notification list for observers and a separate error signal for the screen.
 */
public class NotificationViewModel extends ViewModel {
    public MutableLiveData<List<NotificationModel>>NotificationLiveData = new MutableLiveData<>();
    public  MutableLiveData <String> Notificationn = new MutableLiveData<>();
    MutableLiveData<Boolean> gethaspage = new MutableLiveData<>();

    /**
     * Retrofit runs the request asynchronously and calls back on the main thread, so the callbacks
     * can use setValue.
     */
    public void GetNotification(Integer page,String Authorization) {
        FriendezClient.getINSTANCE().getService().Getnatification(page, Authorization).enqueue(new Callback<ResponeModel<NotificationModel>>() {
            @Override
            public void onResponse(Call<ResponeModel<NotificationModel>> call, Response<ResponeModel<NotificationModel>> response) {
                // Only successful responses reach NotificationLiveData. HTTP error bodies are only
                // logged, so observers of Notificationn hear nothing for them.
                if (response.isSuccessful()) {
                    NotificationLiveData.setValue(response.body().getData());
                    gethaspage.setValue(response.body().getHasPage());


                } else {
                    try {
                        // The error body is read as JSON with a string "data" field. A missing key
                        // or a non-JSON body ends in the JSONException branch.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jsonObject.getString("data"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponeModel<NotificationModel>> call, Throwable t) {
                // Fires only on transport failure, never on an HTTP error status, and always with
                // the same fixed text.
                Notificationn.setValue("errr");
                Log.d("responsetxt", String.valueOf(t.getMessage()));
            }
        });


    }




}
