/*
 * Gson target for one clearance record of a consignment, mapping each snake_case JSON key to a
 * String field. Gson fills the fields by reflection, not through the setters, so logic added to a
 * setter would not run during parsing. Every value, including totals, weights, the exchange rate
 * and dates, is kept as raw text, so callers must parse numbers and dates themselves and handle
 * null for any key the server leaves out.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClearanceGetEntryData {

    @SerializedName("consignment_id")
    @Expose
    private String consignmentId;
    @SerializedName("transit_date")
    @Expose
    private String transitDate;
    @SerializedName("way_bill_no")
    @Expose
    private String wayBillNo;
    /**
     * The cm_ totals and the clearance_ totals below arrive as separate keys; nothing here relates
     * or sums them, so any comparison between them happens elsewhere.
     */
    @SerializedName("cm_total_invoice")
    @Expose
    private String cmTotalInvoice;
    @SerializedName("cm_total_carton")
    @Expose
    private String cmTotalCarton;
    @SerializedName("cm_total_weight")
    @Expose
    private String cmTotalWeight;
    /**
     * Held as a String, so a value such as 12.5 must go through Double.parseDouble or similar
     * before arithmetic, and a null value will throw there.
     */
    @SerializedName("chargeable_weight")
    @Expose
    private String chargeableWeight;
    @SerializedName("exchange_rate")
    @Expose
    private String exchangeRate;
    /**
     * Date and time values are never turned into date types; the text keeps whatever format the
     * server sends.
     */
    @SerializedName("expected_arrival_date_time")
    @Expose
    private String expectedArrivalDateTime;
    @SerializedName("clearance_total_inv")
    @Expose
    private String clearanceTotalInv;
    @SerializedName("clearance_total_ctn")
    @Expose
    private String clearanceTotalCtn;
    @SerializedName("clearance_total_wgt")
    @Expose
    private String clearanceTotalWgt;
    /**
     * The nonclearance keys have no carton counterpart, unlike the totals above.
     */
    @SerializedName("nonclearance_inv")
    @Expose
    private String nonclearanceInv;
    @SerializedName("nonclearance_wgt")
    @Expose
    private String nonclearanceWgt;
    @SerializedName("clearance_date")
    @Expose
    private String clearanceDate;
    /**
     * Status is free text; no enumeration restricts which values can appear.
     */
    @SerializedName("clearance_status")
    @Expose
    private String clearanceStatus;

    /**
     * Accessors only read and write fields without validation, so a setter accepts null and any
     * format.
     */
    public String getConsignmentId() {
        return consignmentId;
    }

    public void setConsignmentId(String consignmentId) {
        this.consignmentId = consignmentId;
    }

    public String getTransitDate() {
        return transitDate;
    }

    public void setTransitDate(String transitDate) {
        this.transitDate = transitDate;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public String getCmTotalInvoice() {
        return cmTotalInvoice;
    }

    public void setCmTotalInvoice(String cmTotalInvoice) {
        this.cmTotalInvoice = cmTotalInvoice;
    }

    public String getCmTotalCarton() {
        return cmTotalCarton;
    }

    public void setCmTotalCarton(String cmTotalCarton) {
        this.cmTotalCarton = cmTotalCarton;
    }

    public String getCmTotalWeight() {
        return cmTotalWeight;
    }

    public void setCmTotalWeight(String cmTotalWeight) {
        this.cmTotalWeight = cmTotalWeight;
    }

    public String getChargeableWeight() {
        return chargeableWeight;
    }

    public void setChargeableWeight(String chargeableWeight) {
        this.chargeableWeight = chargeableWeight;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getExpectedArrivalDateTime() {
        return expectedArrivalDateTime;
    }

    public void setExpectedArrivalDateTime(String expectedArrivalDateTime) {
        this.expectedArrivalDateTime = expectedArrivalDateTime;
    }

    public String getClearanceTotalInv() {
        return clearanceTotalInv;
    }

    public void setClearanceTotalInv(String clearanceTotalInv) {
        this.clearanceTotalInv = clearanceTotalInv;
    }

    public String getClearanceTotalCtn() {
        return clearanceTotalCtn;
    }

    public void setClearanceTotalCtn(String clearanceTotalCtn) {
        this.clearanceTotalCtn = clearanceTotalCtn;
    }

    public String getClearanceTotalWgt() {
        return clearanceTotalWgt;
    }

    public void setClearanceTotalWgt(String clearanceTotalWgt) {
        this.clearanceTotalWgt = clearanceTotalWgt;
    }

    public String getNonclearanceInv() {
        return nonclearanceInv;
    }

    public void setNonclearanceInv(String nonclearanceInv) {
        this.nonclearanceInv = nonclearanceInv;
    }

    public String getNonclearanceWgt() {
        return nonclearanceWgt;
    }

    public void setNonclearanceWgt(String nonclearanceWgt) {
        this.nonclearanceWgt = nonclearanceWgt;
    }

    public String getClearanceDate() {
        return clearanceDate;
    }

    public void setClearanceDate(String clearanceDate) {
        this.clearanceDate = clearanceDate;
    }

    public String getClearanceStatus() {
        return clearanceStatus;
    }

    public void setClearanceStatus(String clearanceStatus) {
        this.clearanceStatus = clearanceStatus;
    }

}
