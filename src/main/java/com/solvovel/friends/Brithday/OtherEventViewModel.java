package com.solvovel.friends.Brithday;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.PictureOfThemesRequest;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.PictureOfThemResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ViewModel for adding an event and loading theme pictures. Each call posts a 2xx body to its
 * response LiveData and sets "errr" on its String LiveData on transport failure. An HTTP error
 * of the add reaches OtherEventLiveData with the server's message.
 */
public class OtherEventViewModel extends ViewModel {

    public MutableLiveData<InsertJopResponse> OtherEventLiveData = new MutableLiveData<>();
    /**
     * Set only from onFailure (no response at all). An HTTP error status never reaches it; for the
     * add it goes to OtherEventLiveData.
     */
    public MutableLiveData<String> OtherEvent=new MutableLiveData<>();

    public MutableLiveData<PictureOfThemResponse> PictureOfThemesLiveData = new MutableLiveData<>();
    public MutableLiveData<String> PictureOfThemes=new MutableLiveData<>();

    InsertJopResponse insertJopResponse;
    /**
     * The call runs asynchronously and token is passed to the service unchanged. setValue below
     * needs the main thread, which is where Retrofit on Android delivers callbacks by default.
     */
    public void getOtherEvent(AddOtherEventRequest addOtherEventRequest, String token){
        // A fresh LiveData per call, so an earlier form's reply never reaches this form's observer.
        OtherEventLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().AddOtherEvent(addOtherEventRequest,token).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                // Every getter logged here must return non-null, because Log.d rejects a null
                // message and toString() fails on null.
                Log.d("OtherEventViewModel",addOtherEventRequest.geteDescriptionV());
                Log.d("OtherEventViewModel",addOtherEventRequest.geteGreetingPersonNameV().toString());
                Log.d("OtherEventViewModel",addOtherEventRequest.geteTempleteV());
                Log.d("OtherEventViewModel",addOtherEventRequest.geteTypeV().toString());
                Log.d("OtherEventViewModel",addOtherEventRequest.geteGreetingPersonV().toString());

                if (response.isSuccessful()) {
                        // A 2xx reply is expected to carry a body, since the next line
                        // dereferences it.
                        OtherEventLiveData.setValue(response.body());
                        Log.d("RT", response.body().getMessage());
                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        // string() consumes the error body, so it can be read only once. A
                        // non-JSON body or a missing "message" key ends in the JSONException
                        // branch.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("message"));
                        insertJopResponse.setMessage(jObjError.getString("message"));
                        OtherEventLiveData.setValue(insertJopResponse);

                    } catch (JSONException e) {
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                OtherEvent.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Same flow as getOtherEvent, with token passed through unchanged.
     */
    public void getPictureOfThemes(PictureOfThemesRequest pictureOfThemesRequest ,String token ){
        FriendezClient.getINSTANCE().getService().getpictureofthemes(pictureOfThemesRequest,token).enqueue(new Callback<PictureOfThemResponse>() {

            @Override
            public void onResponse(Call<PictureOfThemResponse> call, Response<PictureOfThemResponse> response) {
                // getType() must be non-null for this log call.
                Log.d("ttttotot",pictureOfThemesRequest.getType());


                if (response.isSuccessful()) {
                    PictureOfThemesLiveData.setValue(response.body());
                    // String.valueOf accepts a null body, unlike the message log in the add path.
                    Log.d("RT", String.valueOf(response.body()));

                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("message"));

                    } catch (JSONException e) {
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PictureOfThemResponse> call, Throwable t) {
                PictureOfThemes.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));

            }
        });

    }
}
