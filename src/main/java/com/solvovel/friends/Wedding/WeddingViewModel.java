package com.solvovel.friends.Wedding;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.AddWeddingRequest;
import com.solvovel.friends.Response.InsertJopResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the add-wedding request and publishes the result through LiveData.
 */
public class WeddingViewModel extends ViewModel {

    public MutableLiveData<InsertJopResponse> WeddingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> Wedding = new MutableLiveData<>();
    InsertJopResponse insertJopResponse;

    public void getWedding(AddWeddingRequest addWeddingRequest, String token){
        // A fresh LiveData per call, so an earlier form's reply never reaches this form's observer.
        WeddingLiveData = new MutableLiveData<>();
        // Retrofit on Android delivers these callbacks on the main thread, which setValue
        // requires.
        FriendezClient.getINSTANCE().getService().AddWedding(addWeddingRequest,token).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {

               // A successful response reaches WeddingLiveData as it is. For HTTP errors, the
               // server's message reaches it in a response of its own.
               if (response.isSuccessful()){
                   WeddingLiveData.setValue(response.body());
                   Log.d("RT",response.body().getMessage());
               }else {


                   try {
                       insertJopResponse = new InsertJopResponse();
                       JSONObject response_error=new JSONObject(response.errorBody().string());
                       Log.d("RTRT",response_error.getString("message"));
                       insertJopResponse.setMessage(response_error.getString("message"));
                       WeddingLiveData.setValue(insertJopResponse);

                   } catch (JSONException | IOException e) {
                       e.printStackTrace();
                   }
               }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                // Network failures go to the separate Wedding LiveData as "errr", not to
                // WeddingLiveData.
                Wedding.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));


            }
        });
    }

}
