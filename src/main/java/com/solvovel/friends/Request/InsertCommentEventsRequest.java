package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for posting a comment on an event. The comment text is sent as-is, with no length
 * or empty check here.
 */
public class InsertCommentEventsRequest {
    @SerializedName("event_comment")
    @Expose
    private String eventComment;
    @SerializedName("event_id")
    @Expose
    private Integer eventId;

    public String getEventComment() {
        return eventComment;
    }

    public void setEventComment(String eventComment) {
        this.eventComment = eventComment;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

}
