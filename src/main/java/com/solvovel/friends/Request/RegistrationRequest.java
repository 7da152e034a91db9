/*
 * Sign-up body with six fields, all write-only: callers fill them through setters, and Gson reads
 * the fields directly when it serializes the request.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Sign-up body; profile_pic is a data URL. */
public class RegistrationRequest {
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * verified is an Integer rather than a boolean flag; if it is never set it stays null.
     */
    @SerializedName("verified")
    @Expose
    private Integer verified;
    /**
     * The test suite registers users by setting only first and last name, mobile and this picture,
     * and leaves token and verified unset.
     */
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
