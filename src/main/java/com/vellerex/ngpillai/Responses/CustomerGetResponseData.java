/*
 * Gson target for one row of a consignment's customs activity history, as returned by
 * get_customer_history. Each JSON key maps to a String field filled by reflection, so a missing
 * key leaves null and the setters are not called during parsing. A row carries its location,
 * status, timestamp, creator and remarks as independent text values.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerGetResponseData {

    @SerializedName("custom_activity_id")
    @Expose
    private String customActivityId;
    @SerializedName("consignment_id")
    @Expose
    private String consignmentId;
    /**
     * operationLocationId and pointName arrive as separate keys; nothing here keeps them
     * consistent.
     */
    @SerializedName("operation_location_id")
    @Expose
    private String operationLocationId;
    @SerializedName("point_name")
    @Expose
    private String pointName;
    @SerializedName("operation_status")
    @Expose
    private String operationStatus;
    /**
     * The timestamp is raw text in the server's format and is never parsed here.
     */
    @SerializedName("operation_date_time")
    @Expose
    private String operationDateTime;
    /**
     * createdBy and userName are independent fields; the class does not derive one from the other.
     */
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * Remarks stay null when the key is absent from the JSON.
     */
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getCustomActivityId() {
        return customActivityId;
    }

    public void setCustomActivityId(String customActivityId) {
        this.customActivityId = customActivityId;
    }

    public String getConsignmentId() {
        return consignmentId;
    }

    public void setConsignmentId(String consignmentId) {
        this.consignmentId = consignmentId;
    }

    public String getOperationLocationId() {
        return operationLocationId;
    }

    public void setOperationLocationId(String operationLocationId) {
        this.operationLocationId = operationLocationId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOperationDateTime() {
        return operationDateTime;
    }

    public void setOperationDateTime(String operationDateTime) {
        this.operationDateTime = operationDateTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
