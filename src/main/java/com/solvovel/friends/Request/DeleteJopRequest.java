package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that identifies the user job to delete by its "user_job_id".
 */
public class DeleteJopRequest {

    @SerializedName("user_job_id")
    @Expose
    private Integer userJobId;

    public Integer getUserJobId() {
        return userJobId;
    }

    public void setUserJobId(Integer userJobId) {
        this.userJobId = userJobId;
    }

}
