package com.solvovel.friends.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoryHomeModel {
    @SerializedName("event_id")
    @Expose
    private String eventId;

    @SerializedName("add_user_id")
    @Expose
    private String addUserId;
    @SerializedName("add_user_name")
    @Expose
    private String addUserName;
    @SerializedName("add_user_profile_pic")
    @Expose
    private String addUserProfilePic;
    /**
     * The bride, groom and greeting-person fields each come as an id, a user name and a profile
     * picture. They are filled only when the JSON carries those keys.
     */
    @SerializedName("bride_id")
    @Expose
    private String brideId;
    @SerializedName("bride_user_name")
    @Expose
    private String brideUserName;
    @SerializedName("bride_profile_pic")
    @Expose
    private String brideProfilePic;

    @SerializedName("groom_id")
    @Expose
    private String groomId;
    @SerializedName("groom_user_name")
    @Expose
    private String groomUserName;
    @SerializedName("groom_profile_pic")
    @Expose
    private String groomProfilePic;

    @SerializedName("greeting_person_id")
    @Expose
    private String greetingPersonId;

    @SerializedName("greeting_person_user_name")
    @Expose
    private String greetingPersonUserName;

    @SerializedName("greeting_person_profile_pic")
    @Expose
    private String greetingPersonProfilePic;


    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public String getAddUserProfilePic() {
        return addUserProfilePic;
    }

    public void setAddUserProfilePic(String addUserProfilePic) {
        this.addUserProfilePic = addUserProfilePic;
    }


    public String getBrideId() {
        return brideId;
    }

    public void setBrideId(String brideId) {
        this.brideId = brideId;
    }

    public String getBrideUserName() {
        return brideUserName;
    }

    public void setBrideUserName(String brideUserName) {
        this.brideUserName = brideUserName;
    }

    public String getBrideProfilePic() {
        return brideProfilePic;
    }

    public void setBrideProfilePic(String brideProfilePic) {
        this.brideProfilePic = brideProfilePic;
    }


    public String getGroomId() {
        return groomId;
    }

    public void setGroomId(String groomId) {
        this.groomId = groomId;
    }

    public String getGroomUserName() {
        return groomUserName;
    }

    public void setGroomUserName(String groomUserName) {
        this.groomUserName = groomUserName;
    }

    public String getGroomProfilePic() {
        return groomProfilePic;
    }

    public void setGroomProfilePic(String groomProfilePic) {
        this.groomProfilePic = groomProfilePic;
    }

    public String getGreetingPersonId() {
        return greetingPersonId;
    }

    public void setGreetingPersonId(String greetingPersonId) {
        this.greetingPersonId = greetingPersonId;
    }

    public String getGreetingPersonUserName() {
        return greetingPersonUserName;
    }

    public void setGreetingPersonUserName(String greetingPersonUserName) {
        this.greetingPersonUserName = greetingPersonUserName;
    }

    public String getGreetingPersonProfilePic() {
        return greetingPersonProfilePic;
    }

    public void setGreetingPersonProfilePic(String greetingPersonProfilePic) {
        this.greetingPersonProfilePic = greetingPersonProfilePic;
    }

}
