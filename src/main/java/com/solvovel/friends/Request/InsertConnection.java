/*
 * Body that connects the caller to several users at once: ids holds their ids comma-joined, for
 * example "7,9,12" for three users.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Connect body: user ids joined by commas. */
public class InsertConnection {
    @SerializedName("ids")
    @Expose
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
