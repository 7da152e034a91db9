/*
 * Body for editing an existing job: user_job_id picks the job, and the new title and company are
 * sent along with it.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Job update body. */
public class UpdateJobRequest {
    /**
     * An Integer, the same type as GetJopResponse.getId(), so that id can be passed straight to
     * the setter.
     */
    @SerializedName("user_job_id")
    @Expose
    private Integer userJobId;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("company")
    @Expose
    private String company;

    public Integer getUserJobId() {
        return userJobId;
    }

    public void setUserJobId(Integer userJobId) {
        this.userJobId = userJobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
