/*
 * Gson model of one suggested user, carrying their id, name, picture and mutual count as strings,
 * plus getInitial to file the row under a letter.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One suggested user. */
public class GetSuggestionsResponse {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("mutual_count")
    @Expose
    private String mutualCount;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getMutualCount() {
        return mutualCount;
    }

    /** Group key: the user name's first letter, upper case. */
    public String getInitial() {
        // Needs a non-empty userName: for example, "zoe" gives "Z", while "" throws
        // StringIndexOutOfBoundsException and null throws NullPointerException.
        return userName.substring(0, 1).toUpperCase();
    }
}
