package com.solvovel.friends.RequestsEvents;

/** One story row of the requests screen: just its text. */
public class RequestsStoryModel {
    private final String txt;

    public RequestsStoryModel(String txt) {
        this.txt = txt;
    }

    public String gettxt() {
        return txt;
    }
}
