/*
 * Single-field reply whose message is the only data it carries; the setter lets a caller fill in a
 * message by hand.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Plain status reply of most write calls. */
public class InsertJopResponse {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
