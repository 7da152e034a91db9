/*
 * Body whose only field, type, selects which event type's theme pictures to fetch. It is sent as a
 * plain string, and nothing here checks its value.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Theme pictures body: "birthday", "wedding" or "obituary". */
public class PictureOfThemesRequest {
    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
