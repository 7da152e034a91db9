package com.solvovel.friends.Base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FriendezClient {

    // The system property "friends.baseUrl" points the app at another server (the stand-in).
    private static final String BASE_URL = System.getProperty("friends.baseUrl",
            "https://friends-api.example/friendzapp/public/api/");

    private static FriendezClient INSTANCE;

    private FriendezService friendezService;

    public FriendezClient() {

        // Lenient parsing accepts malformed JSON the server may return instead of failing the
        // call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();  // can be BASIC, HEADERS, BODY, NONE
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // This overrides the BODY level set just above, so only request lines and headers are
        // logged, never bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // the auth token travels in this header; keep it out of the log
        logging.redactHeader("Proxy-Authenticate");

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        // Paths in FriendezService have no leading slash, so they resolve under the "api/" segment
        // of BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient.cache(null).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        friendezService = retrofit.create(FriendezService.class);

    }

    /**
     * Lazily creates one shared client, so every caller uses the same Retrofit and OkHttp
     * instances.
     */
    public static FriendezClient getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new FriendezClient();
        }
        return INSTANCE;
    }

    public FriendezService getService() {
        return friendezService;
    }

}
