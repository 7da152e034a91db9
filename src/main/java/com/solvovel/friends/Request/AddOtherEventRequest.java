package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a generic event. Unlike the other add requests, it also carries "event_id", a
 * key without the e_ prefix.
 */
public class AddOtherEventRequest {
    @SerializedName("event_id")
    @Expose
    private Integer eventId;
    /**
     * The type is a free string. Nothing here restricts it to a fixed set.
     */
    @SerializedName("e_type_v")
    @Expose
    private String eTypeV;
    @SerializedName("e_templete_v")
    @Expose
    private String eTempleteV;
    @SerializedName("e_description_v")
    @Expose
    private String eDescriptionV;
    /**
     * The greeting person is sent as an Integer id, alongside the string name in
     * e_greeting_person_name_v. An unset id stays null.
     */
    @SerializedName("e_greeting_person_v")
    @Expose
    private Integer eGreetingPersonV;
    @SerializedName("e_greeting_person_name_v")
    @Expose
    private String eGreetingPersonNameV;

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String geteTypeV() {
        return eTypeV;
    }

    public void seteTypeV(String eTypeV) {
        this.eTypeV = eTypeV;
    }

    public String geteTempleteV() {
        return eTempleteV;
    }

    public void seteTempleteV(String eTempleteV) {
        this.eTempleteV = eTempleteV;
    }

    public String geteDescriptionV() {
        return eDescriptionV;
    }

    public void seteDescriptionV(String eDescriptionV) {
        this.eDescriptionV = eDescriptionV;
    }

    public Integer geteGreetingPersonV() {
        return eGreetingPersonV;
    }

    public void seteGreetingPersonV(Integer eGreetingPersonV) {
        this.eGreetingPersonV = eGreetingPersonV;
    }

    public String geteGreetingPersonNameV() {
        return eGreetingPersonNameV;
    }

    public void seteGreetingPersonNameV(String eGreetingPersonNameV) {
        this.eGreetingPersonNameV = eGreetingPersonNameV;
    }
}
