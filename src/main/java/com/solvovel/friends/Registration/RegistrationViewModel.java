package com.solvovel.friends.Registration;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.RegistrationRequest;
import com.solvovel.friends.Response.RegistrationResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the registration call and publishes every server reply, success or error, through
 * RegistrationLiveData; Registration only receives transport failures.
 */
public class RegistrationViewModel extends ViewModel {
    public     MutableLiveData<RegistrationResponse>RegistrationLiveData=new MutableLiveData<>();
    public MutableLiveData<String>Registration=new MutableLiveData<>();
    RegistrationResponse RegistrationResponse;
    public void getRegistration(RegistrationRequest RegistrationRequest){
        FriendezClient.getINSTANCE().getService().getRegistration(RegistrationRequest)
                .enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                        // Retrofit calls onResponse for any HTTP reply, including 4xx and 5xx;
                        // only 2xx codes count as successful here.
                        if(response.isSuccessful())
                        {
                            // Retrofit on Android runs callbacks on the main thread, so setValue
                            // is allowed here.
                            RegistrationLiveData.setValue(response.body());
                        }
                        else {
                            try {
                                // The error reply is rebuilt as a RegistrationResponse from its
                                // JSON "message" and "status", so observers handle it like a
                                // normal reply. If the body isn't JSON with both keys, the fields
                                // read before that are published.
                                RegistrationResponse=new RegistrationResponse();
                                JSONObject errorObj = new JSONObject(response.errorBody().string());
                                RegistrationResponse.setMessage(errorObj.getString("message"));
                                RegistrationResponse.setStatus(errorObj.getString("status"));
                                RegistrationLiveData.setValue(RegistrationResponse);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                RegistrationLiveData.setValue(RegistrationResponse);
                            } catch (IOException e) {
                                e.printStackTrace();
                                RegistrationLiveData.setValue(RegistrationResponse);
                            }
                        }
                    }

                    // Reached when no HTTP reply was parsed (network or conversion failure), so
                    // there is no response to publish, only a fixed marker string.
                    @Override
                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                        Registration.setValue("errr");
                        Log.d("tttt",String.valueOf(t.getMessage()));
                    }
                });
    }
}
