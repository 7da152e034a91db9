package com.solvovel.friends.SendEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for sending an event, serialized by Gson under the snake_case names. notToUser
 * holds comma-joined connection ids, for example "12,7".
 */
public class SendEventRequest {
    @SerializedName("not_to_user")
    @Expose
    private String notToUser;
    @SerializedName("event_id")
    @Expose
    private Integer eventId;

    public String getNotToUser() {
        return notToUser;
    }

    public void setNotToUser(String notToUser) {
        this.notToUser = notToUser;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }
}
