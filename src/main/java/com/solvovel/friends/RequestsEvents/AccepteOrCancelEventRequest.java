/*
 * Body answering an invitation to an event: eventId names the event, and state carries the choice
 * as an Integer code. Both fields are write-only.
 */
package com.solvovel.friends.RequestsEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer to an event request: state 1 accepts, 2 declines. */
public class AccepteOrCancelEventRequest {
    @SerializedName("event_id")
    @Expose
    private Integer eventId;
    @SerializedName("state")
    @Expose
    private Integer state;

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
