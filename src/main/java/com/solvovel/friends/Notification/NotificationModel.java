/*
 * Gson model of one entry in the user's notification list. Each getter returns a field straight
 * from the JSON key in its @SerializedName, and the client never changes an entry because the
 * class has no setters.
 */
package com.solvovel.friends.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One notification of the user. */
public class NotificationModel {
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("from_user_name")
    @Expose
    private String fromUserName;
    @SerializedName("from_user_profile")
    @Expose
    private String fromUserProfile;
    /**
     * operation and operationId arrive as strings and are handed out unparsed; each is null when
     * its key is absent.
     */
    @SerializedName("operation")
    @Expose
    private String operation;
    @SerializedName("operation_id")
    @Expose
    private String operationId;
    @SerializedName("text")
    @Expose
    private String text;

    public String getDate() {
        return date;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserProfile() {
        return fromUserProfile;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getText() {
        return text;
    }
}
