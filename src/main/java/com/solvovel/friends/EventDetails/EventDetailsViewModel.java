package com.solvovel.friends.EventDetails;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Request.EventDetailsRequest;
import com.solvovel.friends.Request.InsertCommentEventsRequest;
import com.solvovel.friends.Request.InsertCommentThanksRequet;
import com.solvovel.friends.Response.CommentEventsResponse;
import com.solvovel.friends.Response.EventDetailsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.ResponeModel;
import com.solvovel.friends.Response.UserEventReactResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the event-details requests through FriendezClient's service. Each endpoint has a LiveData
 * that gets the body on success and a String LiveData that gets "errr" when the call fails.
 */
public class EventDetailsViewModel extends ViewModel {

    public MutableLiveData<List<EventDetailsResponse>> EventDetailsLiveData = new MutableLiveData<>();
    /**
     * Set to "errr" only when the call fails without an HTTP response.
     */
    MutableLiveData<String> EventDetails = new MutableLiveData<>();

    public MutableLiveData<InsertJopResponse> InsertCommentEventstLiveData = new MutableLiveData<>();
    public MutableLiveData<String> InsertCommentEvents = new MutableLiveData<>();


    public MutableLiveData<List<CommentEventsResponse>> CommentEventsLiveData = new MutableLiveData<>();
    MutableLiveData<String> CommentEvents = new MutableLiveData<>();

    public MutableLiveData<InsertJopResponse> InsertCommentThankstLiveData = new MutableLiveData<>();
    public MutableLiveData<String> InsertCommentThanks = new MutableLiveData<>();

    public MutableLiveData<List<UserEventReactResponse>> UserEventReactLiveData = new MutableLiveData<>();
    MutableLiveData<String> UserEventReact = new MutableLiveData<>();



    public void getEventDetails(EventDetailsRequest eventDetailsRequest, String value) {
        FriendezClient.getINSTANCE().getService().GetEventDetails(eventDetailsRequest, value)
                .enqueue(new Callback<ResponeModel<EventDetailsResponse>>() {
                    @Override
                    public void onResponse(Call<ResponeModel<EventDetailsResponse>> call, Response<ResponeModel<EventDetailsResponse>> response) {
                        // Retrofit delivers Android callbacks on the main thread, which setValue
                        // requires.
                        if (response.isSuccessful()) {
                            EventDetailsLiveData.setValue(response.body().getData());
                            Log.d("response", response.body().getData().toString());

                            Log.d("RTjijiujuRT", response.body().getData().toString());


                        } else {
                            // On an HTTP error the body is parsed as JSON and its "data" field
                            // logged; no LiveData changes, so observers keep their previous value.
                            try {
                                ResponeModel<EventDetailsResponse> res = new ResponeModel<>();
                                // errorBody().string() consumes the body, so it can be read only
                                // once.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.d("RTRT", jObjError.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    // Called when no HTTP response was obtained, e.g. with no network; only then
                    // is the error LiveData set.
                    @Override
                    public void onFailure(Call<ResponeModel<EventDetailsResponse>> call, Throwable t) {
                        EventDetails.setValue("errr");
                        Log.d("tttt", String.valueOf(t.getMessage()));
                    }
                });

    }


    /**
     * Posts the server's reply to a new comment to the InsertCommentEventstLiveData made for this
     * call; error bodies from this endpoint are read by their "message" field.
     */
    public void InsertCommentEvents(InsertCommentEventsRequest insertCommentEventsRequest, String header) {
        // A fresh LiveData per call, kept for this call's reply, so each comment's observer gets
        // only its own reply and never an earlier one.
        final MutableLiveData<InsertJopResponse> reply = InsertCommentEventstLiveData = new MutableLiveData<>();
        FriendezClient.getINSTANCE().getService().InsertCommentEvents(insertCommentEventsRequest, header).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {
                if (response.isSuccessful()) {

                    reply.setValue(response.body());
                    Log.d("RTresponseid", response.body().getMessage());

                } else {

                    try {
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
                InsertCommentEvents.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));

            }
        });


    }


    /**
     * Loads the comment list for the given id into CommentEventsLiveData.
     */
    public void CommentEvents(String id, String value) {
        FriendezClient.getINSTANCE().getService().CommentEvents(id, value).enqueue(new Callback<ResponeModel<CommentEventsResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<CommentEventsResponse>> call, Response<ResponeModel<CommentEventsResponse>> response) {
                if (response.isSuccessful()) {
                    CommentEventsLiveData.setValue(response.body().getData());

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponeModel<CommentEventsResponse>> call, Throwable t) {
                CommentEvents.setValue("errr");

                Log.d("tttt", String.valueOf(t.getMessage()));

            }
        });


    }


    /**
     * Sends a thanks (state 1) or its removal (state 0) for one comment; the reply goes to
     * InsertCommentThankstLiveData.
     */
    public void InsertCommentThanks(InsertCommentThanksRequet insertCommentThanksRequet, String header) {
        FriendezClient.getINSTANCE().getService().InsertCommentThanks(insertCommentThanksRequet, header).enqueue(new Callback<InsertJopResponse>() {
            @Override
            public void onResponse(Call<InsertJopResponse> call, Response<InsertJopResponse> response) {



                // Both request fields are logged for every reply; the adapter always sets them
                // before sending.
                Log.d("insertCommentThanksRequet",insertCommentThanksRequet.getCommentIdV().toString());

                Log.d("insertCommentThanksRequet",insertCommentThanksRequet.getState().toString());

                if (response.isSuccessful()) {

                    InsertCommentThankstLiveData.setValue(response.body());
                    Log.d("RTresponseid", response.body().getMessage());

                } else {

                    try {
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
                InsertCommentThanks.setValue("errr");
                Log.d("tttt", String.valueOf(t.getMessage()));

            }
        });


    }

    /**
     * Loads the users who reacted for the given id into UserEventReactLiveData.
     */
    public void UserEventReact(String id, String value) {
        FriendezClient.getINSTANCE().getService().UserEventReact(id, value).enqueue(new Callback<ResponeModel<UserEventReactResponse>>() {
            @Override
            public void onResponse(Call<ResponeModel<UserEventReactResponse>> call, Response<ResponeModel<UserEventReactResponse>> response) {
                if (response.isSuccessful()) {
                    UserEventReactLiveData.setValue(response.body().getData());

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.d("RTRT", jObjError.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponeModel<UserEventReactResponse>> call, Throwable t) {
                UserEventReact.setValue("errr");

                Log.d("tttt", String.valueOf(t.getMessage()));

            }
        });


    }
}
