package com.solvovel.friends.IogIn;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.LogInRequest;
import com.solvovel.friends.Response.LogInResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogInViewModel extends ViewModel {

    public MutableLiveData<LogInResponse> LogInLiveData = new MutableLiveData<>();
    public MutableLiveData<String> LogIn = new MutableLiveData<>();
    LogInResponse logInResponse;


    public void getLogIn (final LogInRequest logInRequest){
        // Retrofit on Android runs these callbacks on the main thread, which is why setValue can
        // be used instead of postValue.
        FriendezClient.getINSTANCE().getService().getLogIn(logInRequest).enqueue(new Callback<LogInResponse>() {
            @Override
            public void onResponse(Call<LogInResponse> call, Response<LogInResponse> response) {
                if (response.isSuccessful()) {
                    LogInLiveData.setValue(response.body());
                    Log.d("sandy", logInRequest.getMobile());
                } else {
                    try {
                        // Build the response from the error body so observers still get the server's message
                        logInResponse = new LogInResponse();
                        // The error body should carry "message", "token" and "success"; if it is
                        // not JSON or a key is missing, observers still get the fields read before
                        // that.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        logInResponse.setMessage(jObjError.getString("message"));
                        logInResponse.setToken(jObjError.getString("token"));
                        logInResponse.setSuccess(jObjError.getInt("success"));
                        LogInLiveData.setValue(logInResponse);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogInLiveData.setValue(logInResponse);
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogInLiveData.setValue(logInResponse);
                    }

                }
            }

            @Override
            public void onFailure(Call<LogInResponse> call, Throwable t) {

                // Transport failures are reported only through LogIn; LogInLiveData is not
                // touched, so its observers see no change.
                LogIn.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });
    }
}
