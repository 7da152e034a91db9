package com.solvovel.friends.Brithday;

/**
 * Wraps one boxed Integer, so the value may be null.
 */
public class BrithdayModel {
    Integer txt;

    public BrithdayModel(Integer txt) {
        this.txt = txt;
    }

    public Integer gettxt() {
        return txt;
    }

    public void settxt(Integer txt) {
        this.txt = txt;
    }
}
