/*
 * Holds one set of shipment tracking details that Gson reads from JSON, matching each field to the
 * key in its @SerializedName rather than to the Java field name. Every value, carton totals and
 * weights included, is kept as a String exactly as received, so callers must parse and check
 * numbers themselves. The getters and setters only read and write these fields and share no other
 * state.
 */
package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingDetailsList {
    /**
     * The key is "Origin" with a capital letter, unlike the lower-case keys below. Gson matches
     * keys case-sensitively, so a payload that sends "origin" leaves this field null.
     */
    @SerializedName("Origin")
    @Expose
    private String origin;
    @SerializedName("invoicedate")
    @Expose
    private String invoicedate;
    @SerializedName("total_carton")
    @Expose
    private String totalCarton;
    @SerializedName("total_weight")
    @Expose
    private String totalWeight;
    @SerializedName("transit_type_name")
    @Expose
    private String transitTypeName;
    @SerializedName("sender_address")
    @Expose
    private String senderAddress;
    @SerializedName("wh_storage_location_name")
    @Expose
    private String whStorageLocationName;
    @SerializedName("receiver_mobile")
    @Expose
    private String receiverMobile;
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("current_status")
    @Expose
    private String currentStatus;

    /**
     * Gson fills fields by reflection and never calls these setters, so logic added to a setter
     * will not run when a response is parsed. A key missing from the JSON leaves its getter
     * returning null.
     */
    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getTotalCarton() {
        return totalCarton;
    }

    public void setTotalCarton(String totalCarton) {
        this.totalCarton = totalCarton;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTransitTypeName() {
        return transitTypeName;
    }

    public void setTransitTypeName(String transitTypeName) {
        this.transitTypeName = transitTypeName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getWhStorageLocationName() {
        return whStorageLocationName;
    }

    public void setWhStorageLocationName(String whStorageLocationName) {
        this.whStorageLocationName = whStorageLocationName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
