package com.solvovel.friends.UpComing;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.Response.ResponeModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpComingEventsViewModel extends ViewModel {
    /**
     * Holds the latest page of events. Retrofit delivers callbacks on the main thread on Android,
     * so setValue is allowed here.
     */
    MutableLiveData<List<HomeNewFeedResponse>> UpComingEventsLiveData = new MutableLiveData<>();
    /**
     * Set only on network failure. A non-2xx response only logs, so no LiveData changes.
     */
    MutableLiveData<String> UpComingEvents = new MutableLiveData<>();
    /**
     * The server's has_page for the latest page: true when a further page has events.
     */
    MutableLiveData<Boolean> gethaspage = new MutableLiveData<>();

    public void getUpComingEvents( Integer page, String header) {

        FriendezClient.getINSTANCE().getService().GetUpComing( page, header).enqueue(new Callback<ResponeModel<HomeNewFeedResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<HomeNewFeedResponse>> call, Response<ResponeModel<HomeNewFeedResponse>> response) {

                if (response.isSuccessful()) {

                    UpComingEventsLiveData.setValue(response.body().getData());
                    gethaspage.setValue(response.body().getHasPage());


                } else {
                    try {
                        // The error body is expected to be JSON with a "data" field. Parse and
                        // read errors are only printed.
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
            public void onFailure(Call<ResponeModel<HomeNewFeedResponse>> call, Throwable t) {
                UpComingEvents.setValue("errr");
                Log.d("responsetxt", String.valueOf(t.getMessage()));
            }
        });
    }
}
