package com.solvovel.friends.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one event in a request list. No field has an initialiser, so any key the JSON
 * omits leaves that field null. Callers therefore need null checks, unlike EventDetailsResponse,
 * where absent keys give " ".
 */
public class GetRequestEvents {

    /**
     * Keyed "event_id" rather than "id". JSON shaped for EventDetailsResponse or
     * HomeNewFeedResponse would leave this field null.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The groom is read from "groom_id" and "groom_name" here, not "groom_user_name", and there is
     * no groom picture key.
     */
    @SerializedName("groom_id")
    @Expose
    private String groomId;
    @SerializedName("groom_name")
    @Expose
    private String groomName;
    /**
     * Reads the key "bride", not "bride_id", and takes the name from "bride_name". Payloads using
     * the bride_ keys of the other two classes leave both fields null.
     */
    @SerializedName("bride")
    @Expose
    private String bride;
    @SerializedName("bride_name")
    @Expose
    private String brideName;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Date and time values stay as the raw strings from the JSON, with no parsing or format check.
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
     * The key must match the JSON exactly as spelled. Any change to it leaves this field null.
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
    @SerializedName("add_date")
    @Expose
    private String addDate;
    /**
     * There is a single unprefixed user group here (user_id, user_name, profile_pic) instead of
     * the add_user_ keys used elsewhere. Each of the three is null on its own when its key is
     * missing.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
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
    /**
     * The greeting person is read from "greeting_person_id" and "greeting_person_name". There is
     * no picture key for that person in this class.
     */
    @SerializedName("greeting_person_id")
    @Expose
    private String greetingPersonId;
    @SerializedName("greeting_person_name")
    @Expose
    private String greetingPersonName;

    /**
     * @return The eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * @param eventId The event_id
     */
    public void setEventId(String eventId) {
        // Setters store whatever is passed, including null. No field is validated or trimmed here.
        this.eventId = eventId;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The groomId
     */
    public String getGroomId() {
        return groomId;
    }

    /**
     * @param groomId The groom_id
     */
    public void setGroomId(String groomId) {
        this.groomId = groomId;
    }

    /**
     * @return The groomName
     */
    public String getGroomName() {
        return groomName;
    }

    /**
     * @param groomName The groom_name
     */
    public void setGroomName(String groomName) {
        this.groomName = groomName;
    }

    /**
     * @return The bride
     */
    public String getBride() {
        return bride;
    }

    /**
     * @param bride The bride
     */
    public void setBride(String bride) {
        this.bride = bride;
    }

    /**
     * @return The brideName
     */
    public String getBrideName() {
        return brideName;
    }

    /**
     * @param brideName The bride_name
     */
    public void setBrideName(String brideName) {
        this.brideName = brideName;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @param endTime The end_time
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return The templete
     */
    public String getTemplete() {
        return templete;
    }

    /**
     * @param templete The templete
     */
    public void setTemplete(String templete) {
        this.templete = templete;
    }

    /**
     * @return The telegraphName
     */
    public String getTelegraphName() {
        return telegraphName;
    }

    /**
     * @param telegraphName The telegraph_name
     */
    public void setTelegraphName(String telegraphName) {
        this.telegraphName = telegraphName;
    }

    /**
     * @return The telegraphWhatsapp
     */
    public String getTelegraphWhatsapp() {
        return telegraphWhatsapp;
    }

    /**
     * @param telegraphWhatsapp The telegraph_whatsapp
     */
    public void setTelegraphWhatsapp(String telegraphWhatsapp) {
        this.telegraphWhatsapp = telegraphWhatsapp;
    }

    /**
     * @return The telegraphFacebook
     */
    public String getTelegraphFacebook() {
        return telegraphFacebook;
    }

    /**
     * @param telegraphFacebook The telegraph_facebook
     */
    public void setTelegraphFacebook(String telegraphFacebook) {
        this.telegraphFacebook = telegraphFacebook;
    }

    /**
     * @return The addDate
     */
    public String getAddDate() {
        return addDate;
    }

    /**
     * @param addDate The add_date
     */
    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The user_name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return The profilePic
     */
    public String getProfilePic() {
        return profilePic;
    }

    /**
     * @param profilePic The profile_pic
     */
    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * @return The deceasedName
     */
    public String getDeceasedName() {
        return deceasedName;
    }

    /**
     * @param deceasedName The deceased_name
     */
    public void setDeceasedName(String deceasedName) {
        this.deceasedName = deceasedName;
    }

    /**
     * @return The solaceDate
     */
    public String getSolaceDate() {
        return solaceDate;
    }

    /**
     * @param solaceDate The solace_date
     */
    public void setSolaceDate(String solaceDate) {
        this.solaceDate = solaceDate;
    }

    /**
     * @return The solaceTime
     */
    public String getSolaceTime() {
        return solaceTime;
    }

    /**
     * @param solaceTime The solace_time
     */
    public void setSolaceTime(String solaceTime) {
        this.solaceTime = solaceTime;
    }

    /**
     * @return The solaceLocation
     */
    public String getSolaceLocation() {
        return solaceLocation;
    }

    /**
     * @param solaceLocation The solace_location
     */
    public void setSolaceLocation(String solaceLocation) {
        this.solaceLocation = solaceLocation;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The greetingPersonId
     */
    public String getGreetingPersonId() {
        return greetingPersonId;
    }

    /**
     * @param greetingPersonId The greeting_person_id
     */
    public void setGreetingPersonId(String greetingPersonId) {
        this.greetingPersonId = greetingPersonId;
    }

    /**
     * @return The greetingPersonName
     */
    public String getGreetingPersonName() {
        return greetingPersonName;
    }

    /**
     * @param greetingPersonName The greeting_person_name
     */
    public void setGreetingPersonName(String greetingPersonName) {
        this.greetingPersonName = greetingPersonName;
    }

}
