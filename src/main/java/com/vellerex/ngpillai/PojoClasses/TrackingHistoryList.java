/*
 * Holds one tracking history entry that Gson parses from JSON, mapping each snake_case key named
 * in @SerializedName onto a camelCase field. All eleven values are Strings kept verbatim, so any
 * date, time or weight arithmetic happens in the caller. The accessors are plain field reads and
 * writes, with no validation and no shared state.
 */
package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingHistoryList {

    @SerializedName("dest_point")
    @Expose
    private String destPoint;
    @SerializedName("src_point")
    @Expose
    private String srcPoint;
    @SerializedName("opr_mode")
    @Expose
    private String oprMode;
    /**
     * Date and time arrive under separate keys and are never combined here. Ordering entries by
     * time means a caller has to parse both strings together.
     */
    @SerializedName("transit_date")
    @Expose
    private String transitDate;
    @SerializedName("transit_time")
    @Expose
    private String transitTime;
    /**
     * The weight stays text, so an empty or non-numeric value from the server passes through
     * unchanged and only fails where a caller parses it.
     */
    @SerializedName("carton_weight")
    @Expose
    private String cartonWeight;
    @SerializedName("pack_condition")
    @Expose
    private String packCondition;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("curr_status")
    @Expose
    private String currStatus;
    @SerializedName("ptp_mf_no")
    @Expose
    private String ptpMfNo;
    @SerializedName("carton_no")
    @Expose
    private String cartonNo;

    public String getSrcPoint() {
        return srcPoint;
    }

    public void setSrcPoint(String srcPoint) {
        this.srcPoint = srcPoint;
    }

    public String getOprMode() {
        return oprMode;
    }

    public void setOprMode(String oprMode) {
        this.oprMode = oprMode;
    }

    public String getTransitDate() {
        return transitDate;
    }

    public void setTransitDate(String transitDate) {
        this.transitDate = transitDate;
    }

    public String getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(String transitTime) {
        this.transitTime = transitTime;
    }

    public String getCartonWeight() {
        return cartonWeight;
    }

    public void setCartonWeight(String cartonWeight) {
        this.cartonWeight = cartonWeight;
    }

    public String getPackCondition() {
        return packCondition;
    }

    public void setPackCondition(String packCondition) {
        this.packCondition = packCondition;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public String getDestPoint() {
        return destPoint;
    }

    public void setDestPoint(String destPoint) {
        this.destPoint = destPoint;
    }

    public String getPtpMfNo() {
        return ptpMfNo;
    }

    public void setPtpMfNo(String ptpMfNo) {
        this.ptpMfNo = ptpMfNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }

}
