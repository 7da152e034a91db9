/*
 * Single-field body for changing the profile picture. profile_pic holds the whole image encoded
 * inline, so the JSON grows with the picture's size.
 */
package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** New profile picture as a data URL. */
public class EditPhotoRequest {
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
