/*
 * Gson model of one user who reacted, as shown in a list: just a display name and a picture, with
 * no user id among its fields.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One user who reacted to an event. */
public class UserEventReactResponse {
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getUserName() {
        return userName;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
