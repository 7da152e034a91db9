package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddObituaryRequest {
    /**
     * The deceased is sent both as free text and as a numeric id in e_deceased_id_v.
     */
    @SerializedName("e_deceased_name_v")
    @Expose
    private String eDeceasedNameV;
    /**
     * Integer rather than int, so an unset id stays null instead of being sent as 0. Under Gson's
     * default settings, null fields are left out.
     */
    @SerializedName("e_deceased_id_v")
    @Expose
    private Integer eDeceasedIdV;
    @SerializedName("e_location_v")
    @Expose
    private String eLocationV;
    /**
     * Dates and times are plain strings. This class applies no format, so whatever the caller sets
     * is sent as-is.
     */
    @SerializedName("e_date_v")
    @Expose
    private String eDateV;
    @SerializedName("e_start_time_v")
    @Expose
    private String eStartTimeV;
    /**
     * Gson matches keys exactly, so this spelling of "templete" is what goes on the wire.
     */
    @SerializedName("e_templete_v")
    @Expose
    private String eTempleteV;
    /**
     * The three telegraph fields are independent strings, and any of them may be left null.
     */
    @SerializedName("e_telegraph_name_v")
    @Expose
    private String eTelegraphNameV;
    @SerializedName("e_telegraph_whatsapp_v")
    @Expose
    private String eTelegraphWhatsappV;
    @SerializedName("e_telegraph_facebook_v")
    @Expose
    private String eTelegraphFacebookV;
    /**
     * The solace date, time and location are separate from the main e_date_v, e_start_time_v and
     * e_location_v.
     */
    @SerializedName("e_solace_date_v")
    @Expose
    private String eSolaceDateV;
    @SerializedName("e_solace_time_v")
    @Expose
    private String eSolaceTimeV;
    @SerializedName("e_solace_location_v")
    @Expose
    private String eSolaceLocationV;
    @SerializedName("e_description_v")
    @Expose
    private String eDescriptionV;

    public String geteDeceasedNameV() {
        return eDeceasedNameV;
    }

    public void seteDeceasedNameV(String eDeceasedNameV) {
        this.eDeceasedNameV = eDeceasedNameV;
    }

    public Integer geteDeceasedIdV() {
        return eDeceasedIdV;
    }

    public void seteDeceasedIdV(Integer eDeceasedIdV) {
        this.eDeceasedIdV = eDeceasedIdV;
    }

    public String geteLocationV() {
        return eLocationV;
    }

    public void seteLocationV(String eLocationV) {
        this.eLocationV = eLocationV;
    }

    public String geteDateV() {
        return eDateV;
    }

    public void seteDateV(String eDateV) {
        this.eDateV = eDateV;
    }

    public String geteStartTimeV() {
        return eStartTimeV;
    }

    public void seteStartTimeV(String eStartTimeV) {
        this.eStartTimeV = eStartTimeV;
    }

    public String geteTempleteV() {
        return eTempleteV;
    }

    public void seteTempleteV(String eTempleteV) {
        this.eTempleteV = eTempleteV;
    }

    public String geteTelegraphNameV() {
        return eTelegraphNameV;
    }

    public void seteTelegraphNameV(String eTelegraphNameV) {
        this.eTelegraphNameV = eTelegraphNameV;
    }

    public String geteTelegraphWhatsappV() {
        return eTelegraphWhatsappV;
    }

    public void seteTelegraphWhatsappV(String eTelegraphWhatsappV) {
        this.eTelegraphWhatsappV = eTelegraphWhatsappV;
    }

    public String geteTelegraphFacebookV() {
        return eTelegraphFacebookV;
    }

    public void seteTelegraphFacebookV(String eTelegraphFacebookV) {
        this.eTelegraphFacebookV = eTelegraphFacebookV;
    }

    public String geteSolaceDateV() {
        return eSolaceDateV;
    }

    public void seteSolaceDateV(String eSolaceDateV) {
        this.eSolaceDateV = eSolaceDateV;
    }

    public String geteSolaceTimeV() {
        return eSolaceTimeV;
    }

    public void seteSolaceTimeV(String eSolaceTimeV) {
        this.eSolaceTimeV = eSolaceTimeV;
    }

    public String geteSolaceLocationV() {
        return eSolaceLocationV;
    }

    public void seteSolaceLocationV(String eSolaceLocationV) {
        this.eSolaceLocationV = eSolaceLocationV;
    }

    public String geteDescriptionV() {
        return eDescriptionV;
    }

    public void seteDescriptionV(String eDescriptionV) {
        this.eDescriptionV = eDescriptionV;
    }
}
