/*
 * Body that asks for one event's details; eventId is an Integer, so an id that is never set stays
 * null.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Event details body. */
public class EventDetailsRequest {
    @SerializedName("event_id")
    @Expose
    private Integer eventId;

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }
}
