/*
 * Gson model of one connection that also feeds list grouping: getInitial gives the letter a row is
 * filed under, and getRelation never returns null.
 */
package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One connection; relation is "" when none is set, state is client-only. */
public class GetConnectionsResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("mutual")
    @Expose
    private String mutual;
    @SerializedName("relation")
    @Expose
    private String relation;
    private transient int state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getMutual() {
        return mutual;
    }

    public String getRelation() {
        // Because a missing relation maps to "", the tests build the string "Bob Test=" for a
        // connection without one.
        return relation == null ? "" : relation;
    }

    /** Group key: the name's first letter, upper case. */
    public String getInitial() {
        // Takes only the first character; for example, "amy" gives "A". An empty name throws
        // StringIndexOutOfBoundsException, and a null name throws NullPointerException.
        return name.substring(0, 1).toUpperCase();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
