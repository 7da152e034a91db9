package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * mobile_phones is a single string, so several numbers must be combined into one value by the
 * caller.
 */
public class SuggestionsRequest {
    @SerializedName("mobile_phones")
    @Expose
    private String mobilePhones;

    public String getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(String mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

}
