package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body sent for a comment id with an Integer state. This class gives no meaning to the
 * state values.
 */
public class InsertCommentThanksRequet {

    @SerializedName("comment_id_v")
    @Expose
    private Integer commentIdV;
    @SerializedName("state")
    @Expose
    private Integer state;

    public Integer getCommentIdV() {
        return commentIdV;
    }

    public void setCommentIdV(Integer commentIdV) {
        this.commentIdV = commentIdV;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

}
