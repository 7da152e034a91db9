package com.solvovel.friends.Obituary;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.AddObituaryRequest;
import com.solvovel.friends.Response.InsertJopResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObituaryViewModel extends ViewModel {

    public MutableLiveData<InsertJopResponse> ObituaryLiveData = new MutableLiveData<>();
    public MutableLiveData<String> Obituary = new MutableLiveData<String>();

    InsertJopResponse insertJopResponse;

    public void getObituary ( AddObituaryRequest parm, String token)

    {
        // A fresh LiveData per call, so an earlier form's reply never reaches this form's observer.
        ObituaryLiveData = new MutableLiveData<>();
        // The call runs asynchronously. Retrofit on Android delivers the callback on the main
        // thread, which the setValue calls below need.
        final Call<InsertJopResponse> GetObituaryCall = FriendezClient.getINSTANCE().getService().AddObituary(parm, token);
        GetObituaryCall.enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {


                if (response.isSuccessful()) {

                    // A successful response reaches ObituaryLiveData as it is, an HTTP error with
                    // the server's message, and a network failure sets only Obituary.
                    ObituaryLiveData.setValue(response.body());

                    Log.d("RT",response.body().getMessage());



                } else {
                    try {
                        insertJopResponse=new InsertJopResponse();
                        // The error body is read as JSON with a "message" key. If reading or
                        // parsing fails, only the stack trace is printed.
                        final JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.d("RTRT",jsonObject.getString("message"));
                        insertJopResponse.setMessage(jsonObject.getString("message"));
                        ObituaryLiveData.setValue(insertJopResponse);

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }



                }

            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {

                Obituary.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));


            }
        });
    }
}
