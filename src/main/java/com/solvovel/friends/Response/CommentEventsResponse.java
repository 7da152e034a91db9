/*
 * Gson model of one comment on an event. Counts and ids arrive as strings, so a caller that
 * changes thanksCount must format the new number back into a string, for example "4" after one
 * more thanks on "3".
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One comment on an event; state (thanked by me) is client-only. */
public class CommentEventsResponse {
    @SerializedName("comment_id")
    @Expose
    private String commentId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("thanks_count")
    @Expose
    private String thanksCount;
    @SerializedName("thanks_ids")
    @Expose
    private String thanksIds;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * transient, so Gson skips it: a parsed comment always starts with false, and only setState
     * turns it on.
     */
    private transient boolean state;

    public String getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getThanksCount() {
        return thanksCount;
    }

    /**
     * The only setter for server data; every other field stays exactly as parsed.
     */
    public void setThanksCount(String thanksCount) {
        this.thanksCount = thanksCount;
    }

    public String getThanksIds() {
        return thanksIds;
    }

    public String getDate() {
        return date;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
