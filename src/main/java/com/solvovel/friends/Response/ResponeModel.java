package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** List reply: the items under "data", and "has_page" when a later page has items. */
public class ResponeModel<T> {
    @SerializedName("data")
    @Expose
    private List<T> data;
    @SerializedName("has_page")
    @Expose
    private Boolean hasPage;

    public Boolean getHasPage() {
        return hasPage;
    }

    public List<T> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
