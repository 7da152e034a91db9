/*
 * Body sent at login: the mobile identifies the account, and the token field carries the device's
 * messaging token alongside it.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Login body: the mobile and the device (FCM) token. */
public class LogInRequest {
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Write-only: the field has a setter but no getter, so callers set it before sending and
     * cannot read it back.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
