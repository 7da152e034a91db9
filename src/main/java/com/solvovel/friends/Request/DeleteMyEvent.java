/*
 * Write-only request body naming the event to delete by its id plus an event_type string. There
 * are no getters; Gson reads the fields directly when it serializes the body.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Delete-event body. */
public class DeleteMyEvent {
    @SerializedName("event_type")
    @Expose
    private String eventType;
    @SerializedName("event_id")
    @Expose
    private Integer eventId;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }
}
