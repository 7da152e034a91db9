package com.solvovel.friends.MyProfile;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.DeleteJopRequest;
import com.solvovel.friends.Request.EditPhotoRequest;
import com.solvovel.friends.Request.InsertJopRequest;
import com.solvovel.friends.Request.MyProfileRequest;
import com.solvovel.friends.Request.UpdateJobRequest;
import com.solvovel.friends.Response.GetJopResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.MyProfileResponse;
import com.solvovel.friends.Response.ResponeModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile and job screen state. Each call enqueues a Retrofit request and publishes its result
 * through the LiveData fields below. Retrofit delivers Android callbacks on the main thread, which
 * is why setValue is used instead of postValue.
 */
public class MyProfileViewModel extends ViewModel {


    /**
     * Made anew by each profile call and set with its reply, or on an HTTP error status with a
     * response carrying the error's message. MyProfile below receives "errr" only when the request
     * itself fails.
     */
    public MutableLiveData<MyProfileResponse> MyProfileLiveData = new MutableLiveData<>();
    public MutableLiveData<String> MyProfile = new MutableLiveData<>();

    /**
     * Made anew by each insert, delete, update and photo edit call, so an observer added right
     * after a call receives that call's reply only.
     */
    public MutableLiveData<InsertJopResponse> InsertJopLiveData = new MutableLiveData<>();
    public MutableLiveData<String> InsertJop = new MutableLiveData<>();

    MutableLiveData<List<GetJopResponse>> GetJopLiveData = new MutableLiveData<>();
    MutableLiveData<String> GetJop = new MutableLiveData<>();


    /**
     * Rebuilt on every HTTP error, carrying the error's message. Insert, delete, update and photo
     * edit then publish it.
     */
    InsertJopResponse insertJopResponse;

    MyProfileResponse myProfileResponse;
    /**
     * For a non-2xx status a response with the error's message is published, so observers learn
     * that the update failed.
     */
    public void getMyProfile(MyProfileRequest myProfileRequest, String authorization) {


        MyProfileLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().getEditMyProfile(myProfileRequest, authorization
        ).enqueue(new Callback<MyProfileResponse>() {
            @Override
            public void onResponse(Call<MyProfileResponse> call, Response<MyProfileResponse> response) {
                // These logs run for every response, successful or not, before the status is
                // checked.
                Log.d("ttt",myProfileRequest.getFirstName());
                Log.d("ttt",myProfileRequest.getEmail());
                Log.d("ttt",myProfileRequest.getLastName());
                Log.d("ttt",myProfileRequest.getMobile());
                if (response.isSuccessful()) {
                    MyProfileLiveData.setValue(response.body());

                    Log.d("RT", response.body().getMessage());


                } else {
                    try {
                        myProfileResponse = new MyProfileResponse();
                        // The error body is read as a string once, which consumes it. A second
                        // read would not return the same text.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.d("RTRT", jObjError.getString("message"));
                        myProfileResponse.setMessage(jObjError.getString("message"));
                        MyProfileLiveData.setValue(myProfileResponse);


                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<MyProfileResponse> call, Throwable t) {

                MyProfile.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });


    }

    public void getInsertjop(InsertJopRequest insertJopRequest, String authorization) {


        InsertJopLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().getInsertJop(insertJopRequest, authorization
        ).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                Log.d("ttt",insertJopRequest.getCompany());
                Log.d("ttt",insertJopRequest.getJobTitle());

                if (response.isSuccessful()) {
                    InsertJopLiveData.setValue(response.body());

                    Log.d("RT", response.body().getMessage());


                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.d("RTRT", jObjError.getString("message"));
                        insertJopResponse.setMessage(jObjError.getString("message"));
                        InsertJopLiveData.setValue(insertJopResponse);


                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {

                InsertJop.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });


    }

    /**
     * Publishes only the data list from the wrapper. On error the "data" key is logged rather than
     * "message".
     */
    public void getGetJop(String authorization) {


        FriendezClient.getINSTANCE().getService().GetJop(
                authorization
        ).enqueue(new Callback<ResponeModel<GetJopResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<GetJopResponse>> call, Response<ResponeModel<GetJopResponse>> response) {
                if (response.isSuccessful()) {

                    GetJopLiveData.setValue(response.body().getData());
                } else {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.d("RTRT", jObjError.getString("data"));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponeModel<GetJopResponse>> call, Throwable t) {
                GetJop.setValue("errr");
                Log.d("responsetxt", String.valueOf(t.getMessage()));

            }
        });

    }

    public void getDeletejop(DeleteJopRequest deleteJopRequest, String authorization) {

        InsertJopLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().getDeleteJop(deleteJopRequest, authorization
        ).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {

                Log.d("ttt",deleteJopRequest.getUserJobId().toString());

                if (response.isSuccessful()) {
                    // Delete results go into the same LiveData as inserts, so insert observers
                    // also react to deletions.
                    InsertJopLiveData.setValue(response.body());

                    Log.d("RT", response.body().getMessage());

                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.d("RTRT", jObjError.getString("message"));
                        // Publishes the response, with that message, only when the error body
                        // parsed as JSON and had a "message" key. A JSONException skips this, and
                        // nothing is published.
                        insertJopResponse.setMessage(jObjError.getString("message"));
                        InsertJopLiveData.setValue(insertJopResponse);

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {

                InsertJop.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });


    }

    /**
     * Same flow as delete: the success body or a placeholder with the error's message ends up in
     * InsertJopLiveData.
     */
    public void getUpdatejop(UpdateJobRequest updateJobRequest, String authorization) {


        InsertJopLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().getUpdateJob(updateJobRequest, authorization
        ).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                Log.d("UpdateJobRequest",updateJobRequest.getUserJobId().toString());
                Log.d("UpdateJobRequest",updateJobRequest.getCompany());
                Log.d("UpdateJobRequest",updateJobRequest.getJobTitle());


                if (response.isSuccessful()) {
                    InsertJopLiveData.setValue(response.body());

                    Log.d("RT", response.body().getMessage());

                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.d("RTRT", jObjError.getString("message"));
                        insertJopResponse.setMessage(jObjError.getString("message"));
                        InsertJopLiveData.setValue(insertJopResponse);

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {

                InsertJop.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });


    }
    /**
     * Photo edits also report through InsertJopLiveData and InsertJop, so observers see the same
     * kinds of values as for job changes.
     */
    public void getEditPhoto(EditPhotoRequest editPhotoRequest, String authorization) {


        InsertJopLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().EditPhoto(editPhotoRequest, authorization
        ).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                Log.d("UpdateJobRequest",editPhotoRequest.getProfilePic().toString());

                if (response.isSuccessful()) {
                    InsertJopLiveData.setValue(response.body());

                    Log.d("RT", response.body().getMessage());

                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.d("RTRT", jObjError.getString("message"));
                        insertJopResponse.setMessage(jObjError.getString("message"));
                        InsertJopLiveData.setValue(insertJopResponse);

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {

                InsertJop.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });


    }


}
