package com.solvovel.friends.Home;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.InsertReactEventRequest;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.ResponeModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds feed, story and reaction results as LiveData. Retrofit on Android delivers callbacks on
 * the main thread, which is why setValue can be used there.
 */
public class HomeViewModel extends ViewModel {


    public MutableLiveData<List<HomeNewFeedResponse>> GetHomeNewFeedLiveData = new MutableLiveData<>();
    /**
     * Set to "errr" only when the feed request fails in transport.
     */
    public MutableLiveData<String> GetHomeNewFeed = new MutableLiveData<>();


    /**
     * Package-private, and written only when a non-empty page arrives.
     */
    MutableLiveData<Boolean> gethaspage = new MutableLiveData<>();


    public MutableLiveData<List<StoryHomeModel>> GetStoryLiveData = new MutableLiveData<>();
    public MutableLiveData<String> GetStory = new MutableLiveData<>();


    public MutableLiveData<InsertJopResponse> InsertReactEventtLiveData = new MutableLiveData<>();
    public MutableLiveData<String> InsertReactEvent = new MutableLiveData<>();

    /**
     * page is passed straight to the service. The fragment counts pages from 1.
     */
    public void GetHomeNewFeed(final Integer page, String header) {
        FriendezClient.getINSTANCE().getService().GetHomeNewFeed(page,header).enqueue(new Callback<ResponeModel<HomeNewFeedResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<HomeNewFeedResponse>> call, Response<ResponeModel<HomeNewFeedResponse>> response) {
                Log.d("page", page.toString());
                if (response.isSuccessful()) {
                    // An empty list is still posted, so observers can show the zero state.
                    GetHomeNewFeedLiveData.setValue(response.body().getData());
                    // An empty page leaves the previous hasPage value in place.
                    if(!response.body().getData().isEmpty())
                        gethaspage.setValue(response.body().getHasPage());


                }

                else
                    try {
                        // The error body is read as JSON and its "data" field logged. A non-JSON
                        // body or a missing field ends in the JSONException branch.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onFailure(Call<ResponeModel<HomeNewFeedResponse>> call, Throwable t) {
                // No list is emitted on failure, so feed observers receive nothing.
                GetHomeNewFeed.setValue("errr");
                Log.d("responsetxthome" , String.valueOf(t.getMessage()));
            }
        });

    }

    public void GetStory(String header) {
        FriendezClient.getINSTANCE().getService().GetStory(header).enqueue(new Callback<ResponeModel<StoryHomeModel>>() {
            @Override
            public void onResponse(Call<ResponeModel<StoryHomeModel>> call, Response<ResponeModel<StoryHomeModel>> response) {
                if (response.isSuccessful()) {
                    GetStoryLiveData.setValue(response.body().getData());
                } else
                    try {
                        // Same error handling as the feed call.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onFailure(Call<ResponeModel<StoryHomeModel>> call, Throwable t) {
                GetStory.setValue("errr");
                Log.d("responsetxtttttt", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The reaction call logs the error body's "message" field rather than "data".
     */
    public void InsertReactEvents(InsertReactEventRequest request, String header) {
        // A fresh LiveData per call, kept for this call's reply, so each tap's observer gets only
        // its own answer and never an earlier one.
        final MutableLiveData<InsertJopResponse> reply = InsertReactEventtLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().InsertReactEvent(request,header).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                if (response.isSuccessful()) {
                    reply.setValue(response.body());
                    Log.d("RTresponseid", response.body().getMessage());

                } else
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onFailure(Call<InsertJopResponse> call, Throwable t) {
                // Mirrors the other calls: a failure sets only this marker string.
                InsertReactEvent.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));
            }
        });
    }


}
