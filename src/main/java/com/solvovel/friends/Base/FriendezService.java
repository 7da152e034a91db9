package com.solvovel.friends.Base;

import com.solvovel.friends.ContactFollow.ContactFollowModel;
import com.solvovel.friends.Home.StoryHomeModel;
import com.solvovel.friends.Notification.NotificationModel;
import com.solvovel.friends.Request.AddObituaryRequest;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.AddWeddingRequest;
import com.solvovel.friends.Request.ContactFollowRequest;
import com.solvovel.friends.Request.DeleteJopRequest;
import com.solvovel.friends.Request.DeleteMyEvent;
import com.solvovel.friends.Request.DeleteRelationRequest;
import com.solvovel.friends.Request.EditPhotoRequest;
import com.solvovel.friends.Request.EventDetailsRequest;
import com.solvovel.friends.Request.InsertCommentEventsRequest;
import com.solvovel.friends.Request.InsertCommentThanksRequet;
import com.solvovel.friends.Request.InsertConnection;
import com.solvovel.friends.Request.InsertJopRequest;
import com.solvovel.friends.Request.InsertReactEventRequest;
import com.solvovel.friends.Request.InsertRelationReqest;
import com.solvovel.friends.Request.LogInRequest;
import com.solvovel.friends.Request.MyProfileRequest;
import com.solvovel.friends.Request.PictureOfThemesRequest;
import com.solvovel.friends.Request.RegistrationRequest;
import com.solvovel.friends.Request.SuggestionsRequest;
import com.solvovel.friends.Request.UpdateJobRequest;
import com.solvovel.friends.RequestsEvents.AccepteOrCancelEventRequest;
import com.solvovel.friends.Response.CommentEventsResponse;
import com.solvovel.friends.Response.EventDetailsResponse;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.GetJopResponse;
import com.solvovel.friends.Response.GetRequestEvents;
import com.solvovel.friends.Response.GetSuggestionsResponse;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.LogInResponse;
import com.solvovel.friends.Response.MyProfileResponse;
import com.solvovel.friends.Response.PictureOfThemResponse;
import com.solvovel.friends.Response.RegistrationResponse;
import com.solvovel.friends.Response.ResponeModel;
import com.solvovel.friends.Response.ResponeModelConnection;
import com.solvovel.friends.Response.UserEventReactResponse;
import com.solvovel.friends.SendEvent.SendEventRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit API for the backend. Every call except login and registration sends the session token
 * in the Proxy-Authenticate header, which the client redacts from logs.
 */
public interface FriendezService {
    //user service
    @POST("user/user_login.php")
    Call<LogInResponse> getLogIn(@Body LogInRequest login);

    /**
     * No token header here: this call runs before a session exists.
     */
    @POST("user/insert_user.php")
    Call<RegistrationResponse> getRegistration(@Body RegistrationRequest registrationRequest);

    /**
     * List responses come wrapped in ResponeModel<T>; the connections list uses
     * ResponeModelConnection instead.
     */
    @GET("user/get_user.php")
    Call<ResponeModel<GetUserResponse>> GetUser(@Header("Proxy-Authenticate") String Token);

    @POST("user/edit_user.php")
    Call<MyProfileResponse> getEditMyProfile(@Body MyProfileRequest myProfile,
                                             @Header("Proxy-Authenticate") String Token);

    /**
     * InsertJopResponse serves as the plain status reply for most write calls, not only job calls.
     */
    @POST("user/edit_pic.php")
    Call<InsertJopResponse> EditPhoto(@Body EditPhotoRequest editPhoto,
                                      @Header("Proxy-Authenticate") String Token);

    //Jop
    @GET("job/get_job.php")
    Call<ResponeModel<GetJopResponse>> GetJop(@Header("Proxy-Authenticate") String Token);

    @POST("job/delete_job.php")
    Call<InsertJopResponse> getDeleteJop(@Body DeleteJopRequest deleteJop,
                                         @Header("Proxy-Authenticate") String Token);

    @POST("job/insert_job.php")
    Call<InsertJopResponse> getInsertJop(@Body InsertJopRequest insertJop,
                                         @Header("Proxy-Authenticate") String Token);

    @POST("job/update_job.php")
    Call<InsertJopResponse> getUpdateJob(@Body UpdateJobRequest updateJob,
                                         @Header("Proxy-Authenticate") String Token);

    @POST("steps/get_prictures.php")
    Call<PictureOfThemResponse> getpictureofthemes(@Body PictureOfThemesRequest pictureOfThemesRequest,
                                                   @Header("Proxy-Authenticate") String Token);


    @POST("steps/contact_follow.php")
    Call<ResponeModel<ContactFollowModel>> getContactFollow(@Body ContactFollowRequest contactFollowRequest,
                                                            @Header("Proxy-Authenticate") String Token);

    //Connection
    @GET("connections/get_connections.php?")
    Call<ResponeModelConnection<GetConnectionsResponse>> GetConnections(@Query("page") int page,
                                                                        @Header("Proxy-Authenticate") String Token);

    /**
     * Deletion goes over GET with the id as a query parameter, so it needs no request body.
     */
    @GET("connections/delete_connection.php?")
    Call<InsertJopResponse> DeleteConnections(@Query("id") String id,
                                              @Header("Proxy-Authenticate") String Token);

    /**
     * Mixes a query parameter and a body: page goes in the URL, the phone-based data in the POST
     * body.
     */
    @POST("connections/suggestion_conn_wz_phones.php")
    Call<ResponeModel<GetSuggestionsResponse>> GetSuggestion(@Query("page") int page,
                                                             @Body SuggestionsRequest Suggestions,
                                                             @Header("Proxy-Authenticate") String Token);

    @POST("connections/insert_connection.php")
    Call<InsertJopResponse> InsertConnection(@Body InsertConnection connection,
                                             @Header("Proxy-Authenticate") String Token);

    //events
    @GET("events/get_requests_events.php")
    Call<ResponeModel<GetRequestEvents>> GetRequestsEvents(@Header("Proxy-Authenticate") String Token);

    @POST("relations/insert_new_relation.php")
    Call<InsertJopResponse> InsertRelation(@Body InsertRelationReqest insertRelationReqest,
                                           @Header("Proxy-Authenticate") String Token);

    @POST("relations/delete_relation.php")
    Call<InsertJopResponse> deleteRelation(@Body DeleteRelationRequest deleteRelationRequest,
                                           @Header("Proxy-Authenticate") String Token);

    /**
     * A single endpoint handles both accepting and cancelling; the choice travels inside the
     * request body.
     */
    @POST("events/event_accepte.php")
    Call<InsertJopResponse> AccepteOrCancelEvent(@Body AccepteOrCancelEventRequest accepteOrCancelEventRequest,
                                                 @Header("Proxy-Authenticate") String Token);

    @POST("events/add_wedding.php")
    Call<InsertJopResponse> AddWedding(@Body AddWeddingRequest addWeddingRequest,
                                       @Header("Proxy-Authenticate") String Token);

    /**
     * AddObituary and AddOtherEvent post to the same endpoint. Only the body type differs, so both
     * request classes must serialize into fields the server can tell apart.
     */
    @POST("events/add_update_otherevents.php")
    Call<InsertJopResponse> AddObituary(@Body AddObituaryRequest addObituary,
                                        @Header("Proxy-Authenticate") String Token);

    @POST("events/add_update_otherevents.php")
    Call<InsertJopResponse> AddOtherEvent(@Body AddOtherEventRequest addOtherEventRequest,
                                          @Header("Proxy-Authenticate") String Token);

    //reacte
    @POST("events/insert_react_event.php")
    Call<InsertJopResponse> InsertReactEvent(@Body InsertReactEventRequest insertReactEventRequest,
                                             @Header("Proxy-Authenticate") String Token);

    /**
     * The id selects the event whose reactions are listed.
     */
    @GET("events/user_event_react.php?")
    Call<ResponeModel<UserEventReactResponse>> UserEventReact(@Query("id") String id,
                                                              @Header("Proxy-Authenticate") String Token);

    //comment
    @POST("events/insert_event_comment.php")
    Call<InsertJopResponse> InsertCommentEvents(@Body InsertCommentEventsRequest insertCommentEventsRequest,
                                                @Header("Proxy-Authenticate") String Token);
    @POST("events/insert_comment_thanks.php")
    Call<InsertJopResponse> InsertCommentThanks(@Body InsertCommentThanksRequet insertCommentThanksRequet,
                                                @Header("Proxy-Authenticate") String Token);

    /**
     * The id selects the event whose comments are listed.
     */
    @GET("events/user_event_comment.php?")
    Call<ResponeModel<CommentEventsResponse>> CommentEvents(@Query("id") String id,
                                                            @Header("Proxy-Authenticate") String Token);

    /**
     * Event details are fetched by POST with the event key in the body, unlike the reaction and
     * comment lists, which take it as a query.
     */
    @POST("events/event_detail.php")
    Call<ResponeModel<EventDetailsResponse>> GetEventDetails(@Body EventDetailsRequest detailsRequest,
                                                             @Header("Proxy-Authenticate") String Token);

    @POST("events/delete_event.php")
    Call<InsertJopResponse> DeleteEvent(@Body DeleteMyEvent deleteMyEvent,
                                        @Header("Proxy-Authenticate") String Token);


    // Home
    @GET("steps/upcomming.php?")
    Call<ResponeModel<HomeNewFeedResponse>> GetUpComing(@Query("page") int page,
                                                        @Header("Proxy-Authenticate") String Token);

    /**
     * Page numbers are passed as given; paging rules such as the first index belong to the server.
     */
    @GET("steps/natification.php?")
    Call<ResponeModel<NotificationModel>> Getnatification(@Query("page") int page,
                                                          @Header("Proxy-Authenticate") String Token);

    @GET("steps/myconn_added_event.php")
    Call<ResponeModel<StoryHomeModel>> GetStory(@Header("Proxy-Authenticate") String Token);

    /**
     * GetMyEent, GetUpComing and GetHomeNewFeed all parse into HomeNewFeedResponse, so a change to
     * that model affects all three screens.
     */
    @GET("steps/my_events.php")
    Call<ResponeModel<HomeNewFeedResponse>> GetMyEent(@Query("page") int page,
                                                      @Header("Proxy-Authenticate") String Token);

    /**
     * SendEventRequest lives in the SendEvent package, not Request, unlike the other bodies.
     */
    @POST("steps/send_event.php")
    Call<InsertJopResponse> SendEvent(@Body SendEventRequest sendEventRequest,
                                      @Header("Proxy-Authenticate") String Token);

    @GET("steps/new_feed.php?")
    Call<ResponeModel<HomeNewFeedResponse>> GetHomeNewFeed(@Query("page") int page,
                                                           @Header("Proxy-Authenticate") String Token);

}
