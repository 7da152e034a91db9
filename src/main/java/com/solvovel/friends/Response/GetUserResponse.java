/*
 * Gson model of the signed-in user's profile, exposed through getters only. The tests take the
 * first element of GetUser's data list and read its id.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The signed-in user; counts arrive as numeric strings. */
public class GetUserResponse {
    /**
     * The id is a string too; the test suite runs it through Integer.parseInt wherever it needs a
     * numeric user id.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * Counts are strings, so showing them needs no conversion, but arithmetic needs
     * Integer.parseInt, which throws NumberFormatException on a null or non-numeric value.
     */
    @SerializedName("connection_count")
    @Expose
    private String connectionCount;
    @SerializedName("event_count")
    @Expose
    private String eventCount;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getConnectionCount() {
        return connectionCount;
    }

    public String getEventCount() {
        return eventCount;
    }
}
