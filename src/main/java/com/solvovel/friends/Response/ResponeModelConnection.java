package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Connections reply: the items under "data", the total under "count", and "has_page" when a later page has items. */
public class ResponeModelConnection<T> {
    @SerializedName("data")
    @Expose
    private List<T> data;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("has_page")
    @Expose
    private Boolean hasPage;

    public Integer getCount() {
        return count;
    }

    public Boolean getHasPage() {
        return hasPage;
    }

    public List<T> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
