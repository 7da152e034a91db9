package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that links the current user to relational_user. The relation is a free string, with
 * no fixed set enforced here.
 */
public class InsertRelationReqest {
    @SerializedName("relational_user")
    @Expose
    private Integer relationalUser;
    @SerializedName("relation")
    @Expose
    private String relation;

    public Integer getRelationalUser() {
        return relationalUser;
    }

    public void setRelationalUser(Integer relationalUser) {
        this.relationalUser = relationalUser;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
