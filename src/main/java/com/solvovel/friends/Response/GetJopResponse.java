/*
 * Gson model of one job on the user's profile; id is an Integer, unlike the ids in most of these
 * responses, which arrive as strings.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One job of the user. */
public class GetJopResponse {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("company")
    @Expose
    private String company;

    public Integer getId() {
        return id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getCompany() {
        return company;
    }

    /**
     * The only setter; the title and id stay as parsed.
     */
    public void setCompany(String company) {
        this.company = company;
    }
}
