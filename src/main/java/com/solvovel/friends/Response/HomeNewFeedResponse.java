package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one home feed item. It reads the same JSON keys as EventDetailsResponse plus
 * "my_react", but its fields have no initialisers. A missing key leaves null here where
 * EventDetailsResponse would hold " ", so code that handles both classes must test for null, not
 * only blank.
 */
public class HomeNewFeedResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("add_date")
    @Expose
    private String addDate;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Date and time values are raw strings from the JSON. Nothing here parses them, so their
     * format is whatever the server sends.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * The key must match the JSON exactly as spelled. Changing it on this side alone leaves the
     * field null.
     */
    @SerializedName("templete")
    @Expose
    private String templete;
    @SerializedName("telegraph_name")
    @Expose
    private String telegraphName;
    @SerializedName("telegraph_whatsapp")
    @Expose
    private String telegraphWhatsapp;
    @SerializedName("telegraph_facebook")
    @Expose
    private String telegraphFacebook;
    @SerializedName("deceased_name")
    @Expose
    private String deceasedName;
    @SerializedName("solace_date")
    @Expose
    private String solaceDate;
    @SerializedName("solace_time")
    @Expose
    private String solaceTime;
    @SerializedName("solace_location")
    @Expose
    private String solaceLocation;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("greeting_person")
    @Expose
    private String greetingPerson;
    /**
     * Counts are strings. A JSON number 7 arrives as "7" through Gson's String adapter. A missing
     * key leaves null, and Integer.parseInt(null) throws NumberFormatException, so check before
     * parsing.
     */
    @SerializedName("comments_count")
    @Expose
    private String commentsCount;
    /**
     * Same rule as comments_count. A JSON number 0 arrives as "0" and is distinct from a null left
     * by a missing key.
     */
    @SerializedName("react_count")
    @Expose
    private String reactCount;
    /**
     * Each person group (add_user_, bride_, groom_, greeting_person_) is filled key by key. Any
     * member can be null while the others in its group are set.
     */
    @SerializedName("add_user_id")
    @Expose
    private String addUserId;
    @SerializedName("add_user_name")
    @Expose
    private String addUserName;
    @SerializedName("add_user_profile_pic")
    @Expose
    private String addUserProfilePic;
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
    /**
     * This is the only key this class has that EventDetailsResponse lacks. The value is kept as
     * the raw string, and is null when the item carries no such key.
     */
    @SerializedName("my_react")
    @Expose
    private String myReact;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        // Setters store the value as given, including null. Storing null in a count field makes a
        // later parse of that count throw NumberFormatException.
        this.id = id;
    }

    /**
     *
     * @return
     * The addDate
     */
    public String getAddDate() {
        return addDate;
    }

    /**
     *
     * @param addDate
     * The add_date
     */
    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The location
     */
    public String getLocation() {
        return location;
    }

    /**
     *
     * @param location
     * The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     *
     * @return
     * The date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @param date
     * The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     *
     * @return
     * The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     *
     * @param startTime
     * The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     *
     * @return
     * The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param endTime
     * The end_time
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     *
     * @return
     * The templete
     */
    public String getTemplete() {
        return templete;
    }

    /**
     *
     * @param templete
     * The templete
     */
    public void setTemplete(String templete) {
        this.templete = templete;
    }

    /**
     *
     * @return
     * The telegraphName
     */
    public String getTelegraphName() {
        return telegraphName;
    }

    /**
     *
     * @param telegraphName
     * The telegraph_name
     */
    public void setTelegraphName(String telegraphName) {
        this.telegraphName = telegraphName;
    }

    /**
     *
     * @return
     * The telegraphWhatsapp
     */
    public String getTelegraphWhatsapp() {
        return telegraphWhatsapp;
    }

    /**
     *
     * @param telegraphWhatsapp
     * The telegraph_whatsapp
     */
    public void setTelegraphWhatsapp(String telegraphWhatsapp) {
        this.telegraphWhatsapp = telegraphWhatsapp;
    }

    /**
     *
     * @return
     * The telegraphFacebook
     */
    public String getTelegraphFacebook() {
        return telegraphFacebook;
    }

    /**
     *
     * @param telegraphFacebook
     * The telegraph_facebook
     */
    public void setTelegraphFacebook(String telegraphFacebook) {
        this.telegraphFacebook = telegraphFacebook;
    }

    /**
     *
     * @return
     * The deceasedName
     */
    public String getDeceasedName() {
        return deceasedName;
    }

    /**
     *
     * @param deceasedName
     * The deceased_name
     */
    public void setDeceasedName(String deceasedName) {
        this.deceasedName = deceasedName;
    }

    /**
     *
     * @return
     * The solaceDate
     */
    public String getSolaceDate() {
        return solaceDate;
    }

    /**
     *
     * @param solaceDate
     * The solace_date
     */
    public void setSolaceDate(String solaceDate) {
        this.solaceDate = solaceDate;
    }

    /**
     *
     * @return
     * The solaceTime
     */
    public String getSolaceTime() {
        return solaceTime;
    }

    /**
     *
     * @param solaceTime
     * The solace_time
     */
    public void setSolaceTime(String solaceTime) {
        this.solaceTime = solaceTime;
    }

    /**
     *
     * @return
     * The solaceLocation
     */
    public String getSolaceLocation() {
        return solaceLocation;
    }

    /**
     *
     * @param solaceLocation
     * The solace_location
     */
    public void setSolaceLocation(String solaceLocation) {
        this.solaceLocation = solaceLocation;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The greetingPerson
     */
    public String getGreetingPerson() {
        return greetingPerson;
    }

    /**
     *
     * @param greetingPerson
     * The greeting_person
     */
    public void setGreetingPerson(String greetingPerson) {
        this.greetingPerson = greetingPerson;
    }

    /**
     *
     * @return
     * The commentsCount
     */
    public String getCommentsCount() {
        return commentsCount;
    }

    /**
     *
     * @param commentsCount
     * The comments_count
     */
    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     *
     * @return
     * The reactCount
     */
    public String getReactCount() {
        return reactCount;
    }

    /**
     *
     * @param reactCount
     * The react_count
     */
    public void setReactCount(String reactCount) {
        this.reactCount = reactCount;
    }

    /**
     *
     * @return
     * The addUserId
     */
    public String getAddUserId() {
        return addUserId;
    }

    /**
     *
     * @param addUserId
     * The add_user_id
     */
    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    /**
     *
     * @return
     * The addUserName
     */
    public String getAddUserName() {
        return addUserName;
    }

    /**
     *
     * @param addUserName
     * The add_user_name
     */
    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    /**
     *
     * @return
     * The addUserProfilePic
     */
    public String getAddUserProfilePic() {
        return addUserProfilePic;
    }

    /**
     *
     * @param addUserProfilePic
     * The add_user_profile_pic
     */
    public void setAddUserProfilePic(String addUserProfilePic) {
        this.addUserProfilePic = addUserProfilePic;
    }

    /**
     *
     * @return
     * The brideId
     */
    public String getBrideId() {
        return brideId;
    }

    /**
     *
     * @param brideId
     * The bride_id
     */
    public void setBrideId(String brideId) {
        this.brideId = brideId;
    }

    /**
     *
     * @return
     * The brideUserName
     */
    public String getBrideUserName() {
        return brideUserName;
    }

    /**
     *
     * @param brideUserName
     * The bride_user_name
     */
    public void setBrideUserName(String brideUserName) {
        this.brideUserName = brideUserName;
    }

    /**
     *
     * @return
     * The brideProfilePic
     */
    public String getBrideProfilePic() {
        return brideProfilePic;
    }

    /**
     *
     * @param brideProfilePic
     * The bride_profile_pic
     */
    public void setBrideProfilePic(String brideProfilePic) {
        this.brideProfilePic = brideProfilePic;
    }

    /**
     *
     * @return
     * The groomId
     */
    public String getGroomId() {
        return groomId;
    }

    /**
     *
     * @param groomId
     * The groom_id
     */
    public void setGroomId(String groomId) {
        this.groomId = groomId;
    }

    /**
     *
     * @return
     * The groomUserName
     */
    public String getGroomUserName() {
        return groomUserName;
    }

    /**
     *
     * @param groomUserName
     * The groom_user_name
     */
    public void setGroomUserName(String groomUserName) {
        this.groomUserName = groomUserName;
    }

    /**
     *
     * @return
     * The groomProfilePic
     */
    public String getGroomProfilePic() {
        return groomProfilePic;
    }

    /**
     *
     * @param groomProfilePic
     * The groom_profile_pic
     */
    public void setGroomProfilePic(String groomProfilePic) {
        this.groomProfilePic = groomProfilePic;
    }

    /**
     *
     * @return
     * The greetingPersonId
     */
    public String getGreetingPersonId() {
        return greetingPersonId;
    }

    /**
     *
     * @param greetingPersonId
     * The greeting_person_id
     */
    public void setGreetingPersonId(String greetingPersonId) {
        this.greetingPersonId = greetingPersonId;
    }

    /**
     *
     * @return
     * The greetingPersonUserName
     */
    public String getGreetingPersonUserName() {
        return greetingPersonUserName;
    }

    /**
     *
     * @param greetingPersonUserName
     * The greeting_person_user_name
     */
    public void setGreetingPersonUserName(String greetingPersonUserName) {
        this.greetingPersonUserName = greetingPersonUserName;
    }

    /**
     *
     * @return
     * The greetingPersonProfilePic
     */
    public String getGreetingPersonProfilePic() {
        return greetingPersonProfilePic;
    }

    /**
     *
     * @param greetingPersonProfilePic
     * The greeting_person_profile_pic
     */
    public void setGreetingPersonProfilePic(String greetingPersonProfilePic) {
        this.greetingPersonProfilePic = greetingPersonProfilePic;
    }


    /**
     *
     * @return
     * The myReact
     */
    public String getMyReact() {
        return myReact;
    }

    /**
     *
     * @param myReact
     * The my_react
     */
    public void setMyReact(String myReact) {
        this.myReact = myReact;
    }

}
