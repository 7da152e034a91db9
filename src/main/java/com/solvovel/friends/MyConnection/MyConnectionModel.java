package com.solvovel.friends.MyConnection;

import com.solvovel.friends.Response.GetConnectionsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One group: a title text and the connections listed under it.
 */
public class MyConnectionModel {

    private boolean flag;
    /**
     * The constructor always overwrites this default.
     */
    private String txt = " ";
    private List<GetConnectionsResponse> ChildItemList = new ArrayList<>();

    public MyConnectionModel(String txt,List<GetConnectionsResponse>ChildItemList) {
        this.txt = txt;
        // The list is stored as given, so removals made through the adapters change the caller's
        // list too.
        this.ChildItemList = ChildItemList;
    }

    public List<GetConnectionsResponse> getChildItemList() {
        return ChildItemList;
    }

    public void setChildItemList(List<GetConnectionsResponse> childItemList) {
        this.ChildItemList = childItemList;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String gettxt() {
        return txt;
    }

    public void settxt(String txt) {
        this.txt = txt;
    }
}
