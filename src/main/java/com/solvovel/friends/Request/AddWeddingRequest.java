package com.solvovel.friends.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for adding a wedding. It shares the location, date, template, telegraph and
 * description keys with AddObituaryRequest, and adds an end time.
 */
public class AddWeddingRequest {
    /**
     * The groom and the bride are each sent as a name string plus an Integer id. An unset id stays
     * null rather than 0.
     */
    @SerializedName("e_groom_name_v")
    @Expose
    private String eGroomNameV;
    @SerializedName("e_groom_id_v")
    @Expose
    private Integer eGroomIdV;
    @SerializedName("e_bride_name_v")
    @Expose
    private String eBrideNameV;
    @SerializedName("e_bride_id_v")
    @Expose
    private Integer eBrideIdV;
    @SerializedName("e_location_v")
    @Expose
    private String eLocationV;
    /**
     * Date, start and end times are plain strings with no format or ordering check, so an end
     * before the start is passed through unchanged.
     */
    @SerializedName("e_date_v")
    @Expose
    private String eDateV;
    @SerializedName("e_start_time_v")
    @Expose
    private String eStartTimeV;
    @SerializedName("e_end_time_v")
    @Expose
    private String eEndTimeV;
    /**
     * Gson matches keys exactly, so this spelling of "templete" is what goes on the wire.
     */
    @SerializedName("e_templete_v")
    @Expose
    private String eTempleteV;
    /**
     * The telegraph name, WhatsApp and Facebook fields are independent, and any of them may be
     * left null.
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
    @SerializedName("e_description_v")
    @Expose
    private String eDescriptionV;

    public String geteGroomNameV() {
        return eGroomNameV;
    }

    public void seteGroomNameV(String eGroomNameV) {
        this.eGroomNameV = eGroomNameV;
    }

    public Integer geteGroomIdV() {
        return eGroomIdV;
    }

    public void seteGroomIdV(Integer eGroomIdV) {
        this.eGroomIdV = eGroomIdV;
    }

    public String geteBrideNameV() {
        return eBrideNameV;
    }

    public void seteBrideNameV(String eBrideNameV) {
        this.eBrideNameV = eBrideNameV;
    }

    public Integer geteBrideIdV() {
        return eBrideIdV;
    }

    public void seteBrideIdV(Integer eBrideIdV) {
        this.eBrideIdV = eBrideIdV;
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

    public String geteEndTimeV() {
        return eEndTimeV;
    }

    public void seteEndTimeV(String eEndTimeV) {
        this.eEndTimeV = eEndTimeV;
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

    public String geteDescriptionV() {
        return eDescriptionV;
    }

    public void seteDescriptionV(String eDescriptionV) {
        this.eDescriptionV = eDescriptionV;
    }
}
