/*
 * Body for adding a job to the user's profile, holding a company name and a job title as plain
 * strings.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** New job body. */
public class InsertJopRequest {
    /**
     * Unlike UpdateJobRequest, this body carries no user_job_id, so it names no existing job.
     */
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
}
