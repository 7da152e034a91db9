/*
 * Request body whose single mobile field carries many numbers as one comma-joined string; for
 * example, two numbers m1 and m2 are sent as "m1,m2".
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Contacts lookup body: mobiles joined by commas. */
public class ContactFollowRequest {
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
