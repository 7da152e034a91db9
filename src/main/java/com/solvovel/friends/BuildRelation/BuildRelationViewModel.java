package com.solvovel.friends.BuildRelation;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.DeleteRelationRequest;
import com.solvovel.friends.Request.InsertRelationReqest;
import com.solvovel.friends.Response.InsertJopResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Insert and delete relation calls. 2xx bodies go to the *LiveData fields, and transport failures
 * set "errr" on the matching String field.
 */
public class BuildRelationViewModel extends ViewModel {
    public MutableLiveData<InsertJopResponse> BuildRelationLiveData = new MutableLiveData<>();
    public MutableLiveData<String> BuildRelation=new MutableLiveData<>();
    public MutableLiveData<InsertJopResponse> DeleteRelationLiveData = new MutableLiveData<>();
    public MutableLiveData<String> DeleteRelation=new MutableLiveData<>();

    InsertJopResponse insertJopResponse;
    /**
     * Asynchronous. authorization is passed to the service unchanged, and callbacks run on the main
     * thread, as setValue requires.
     */
    public void getBuildRelation(InsertRelationReqest insertRelationReqest, String authorization){

       // A fresh LiveData per call, kept for this call's reply, so an earlier pick's reply never
       // reaches this pick's observer.
       final MutableLiveData<InsertJopResponse> reply = BuildRelationLiveData = new MutableLiveData<>();
       FriendezClient.getINSTANCE().getService().InsertRelation(insertRelationReqest,authorization).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                // getRelation() and getRelationalUser() must be non-null, since logging throws on
                // null.
                Log.d("ttt",insertRelationReqest.getRelation());
                Log.d("ttt",insertRelationReqest.getRelationalUser().toString());

                if (response.isSuccessful()) {
                    reply.setValue(response.body());
                    // A successful reply must have a body with a non-null message for this log.
                    Log.d("RT", response.body().getMessage());

                } else {
                    try {
                        insertJopResponse = new InsertJopResponse();
                        // The error body is read once. Parse or read failures are only printed,
                        // and observers receive nothing for an HTTP error.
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
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                BuildRelation.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Delete uses the same response type as insert but reports on its own pair of LiveData fields.
     */
    public void getDeleteRelation(DeleteRelationRequest deleteRelationRequest , String authorization){

        // A fresh LiveData per call, kept for this call's reply, as for inserts.
        final MutableLiveData<InsertJopResponse> reply = DeleteRelationLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().deleteRelation(deleteRelationRequest,authorization).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                if (response.isSuccessful()) {
                    reply.setValue(response.body());
                    Log.d("RT", response.body().getMessage());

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
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                // Only network or conversion failures land here. Error statuses go through
                // onResponse.
                DeleteRelation.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });
    }
}
