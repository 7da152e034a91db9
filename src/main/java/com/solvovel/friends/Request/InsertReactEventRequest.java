package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for reacting to an event. The reaction is an Integer code, and this class doesn't
 * limit its range.
 */
public class InsertReactEventRequest {
    @SerializedName("event_id")
    @Expose
    private Integer eventId;
    @SerializedName("react")
    @Expose
    private Integer react;

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getReact() {
        return react;
    }

    public void setReact(Integer react) {
        this.react = react;
    }

}
