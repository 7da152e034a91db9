package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that names the related user whose relation is removed.
 */
public class DeleteRelationRequest {
    @SerializedName("relational_user")
    @Expose
    private Integer relationalUser;

    public Integer getRelationalUser() {
        return relationalUser;
    }

    public void setRelationalUser(Integer relationalUser) {
        this.relationalUser = relationalUser;
    }

}
