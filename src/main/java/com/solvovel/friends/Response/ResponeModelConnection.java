package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Connections reply: the items under "data" and the total under "count". */
public class ResponeModelConnection<T> {
    @SerializedName("data")
    @Expose
    private List<T> data;
    @SerializedName("count")
    @Expose
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public List<T> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
