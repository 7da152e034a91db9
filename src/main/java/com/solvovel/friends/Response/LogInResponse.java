/*
 * Gson model of the login reply: a message, a session token string and a success code.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Login reply; success is 1 for a known mobile, else 0. */
public class LogInResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("success")
    @Expose
    private Integer success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Takes a primitive int, which is boxed into the Integer field; Gson sets the field directly
     * and does not call this method.
     */
    public void setSuccess(int success) {
        this.success = success;
    }
}
