/*
 * Gson model of one contact row: the server's id, name, mobile and picture fill the fields, while
 * state is a mark kept only on the client that views set and read. The setters for name and mobile
 * also let the client build or change entries itself.
 */
package com.solvovel.friends.ContactFollow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A contact, or a matched user from the server; state (ticked) is client-only. */
public class ContactFollowModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    private transient int state;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
