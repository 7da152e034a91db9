package com.solvovel.friends.MyConnection;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.SuggestionsRequest;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.GetSuggestionsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.ResponeModel;
import com.solvovel.friends.Response.ResponeModelConnection;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers these callbacks on the main thread on Android, which is why setValue is used
 * instead of postValue.
 */
public class MyConnectionViewModel extends ViewModel{

    MutableLiveData<InsertJopResponse> DeleteConnectionsLiveData = new MutableLiveData<>();
    MutableLiveData<String> DeleteConnections = new MutableLiveData<>();
    MutableLiveData<Integer> getcount = new MutableLiveData<>();
    MutableLiveData<Boolean> gethaspage = new MutableLiveData<>();


    /**
     * Receives the data list of each successful connections response.
     */
    public MutableLiveData<List<GetConnectionsResponse>> GetConnectionsLiveData = new MutableLiveData<>();
    /**
     * Receives only transport failures from onFailure; HTTP error responses never reach it.
     */
    MutableLiveData<String> GetConnections = new MutableLiveData<>();

    public MutableLiveData<List<GetSuggestionsResponse>> suggetionLiveData = new MutableLiveData<>();
    MutableLiveData<String> suggetion = new MutableLiveData<>();


    public void GetConnections(Integer page, String token){
        FriendezClient.getINSTANCE().getService().GetConnections(page,token).enqueue(new Callback<ResponeModelConnection<GetConnectionsResponse>>() {
            @Override
            public void onResponse(Call<ResponeModelConnection<GetConnectionsResponse>> call, Response<ResponeModelConnection<GetConnectionsResponse>> response) {
                if (response.isSuccessful()){
                    Log.d("responsetxt","response.body().getCount()");
                    // The data is published before the count, so observers of the list run before
                    // getcount changes.
                    GetConnectionsLiveData.setValue(response.body().getData());
                    gethaspage.setValue(response.body().getHasPage());
                    // getcount keeps its previous value when the response carries no count.
                    if (response.body().getCount()!=null){
                        getcount.setValue(response.body().getCount());
                        Log.d("responsetxt",response.body().getCount()+"");

                    }
                }
                else {

                    try {
                        // An error body can be read only once. Its "data" field is only logged,
                        // and no LiveData changes on an HTTP error.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT",jObjError.getString("data"));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponeModelConnection<GetConnectionsResponse>> call, Throwable t) {
                GetConnections.setValue(t.getMessage());
                Log.d("responsetxt",String.valueOf(t.getMessage()));

            }
        });

    }
    public void DeleteConnections(String Id, String token){
        FriendezClient.getINSTANCE().getService().DeleteConnections(Id,token).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                if (response.isSuccessful()){
                    // Observers receive the whole response body on success.
                    DeleteConnectionsLiveData.setValue(response.body());
                    Log.d("RT",response.body().getMessage());
                }
                else{
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT",jObjError.getString("data"));
                        // an unsuccessful response carries no body
                        if (response.body() != null) {
                            Log.d("RT",response.body().getMessage());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                // Observers get a fixed marker string, not the failure message, so they only learn
                // that the call failed.
                DeleteConnections.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The page and request body are sent as given. Results replace the previous value rather than
     * being appended.
     */
    public void getsuggetion(Integer page, SuggestionsRequest suggestionsRequest, String token){
        FriendezClient.getINSTANCE().getService().GetSuggestion(page,suggestionsRequest,token).enqueue(new Callback<ResponeModel<GetSuggestionsResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<GetSuggestionsResponse>> call, Response<ResponeModel<GetSuggestionsResponse>> response) {
                if (response.isSuccessful()){
                    suggetionLiveData.setValue(response.body().getData());
                    Log.d("response",response.body().getData().toString());
                    Log.d("contactFollowRequest",suggestionsRequest.getMobilePhones());
                    Log.d("RTjijiujuRT",response.body().getData().toString());
                }
                else{
                    try {
                        ResponeModel<GetSuggestionsResponse> responseModel = new ResponeModel<>();

                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // HTTP errors are only logged, so suggetionLiveData keeps its last value.
                        Log.d("RTRT",jObjError.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponeModel<GetSuggestionsResponse>> call, Throwable t) {
                suggetion.setValue("errr");
                Log.d("tttt",String.valueOf(t.getMessage()));
            }
        });
    }


}
