/*
 * Gson model of the registration reply: a message and an Integer status code.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Registration reply; status 200 when created, 409 when the mobile is taken. */
public class RegistrationResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Parses text into the code; for example, " 409" becomes 409. A null argument throws
        // NullPointerException, and non-numeric text throws NumberFormatException. Gson sets the
        // field directly and does not call this method.
        this.status = Integer.valueOf(status.trim());
    }
}
