/*
 * Carries the same ten payment fields as CargopaymentRequest, but every one of them, the receipt
 * included, is a String. The constructor copies each argument into its matching field, and the
 * accessors read or replace fields without checks, so null, empty or badly formatted values pass
 * through untouched. There are no serialization annotations, so under a reflection-based mapper
 * the field names double as payload keys.
 */
package com.vellerex.ngpillai.RequestClasses;

public class PaymentRequestData {

    private String ip_consignment_id;
    private String ip_paid_amt;
    private String ip_paid_date;
    private String ip_paid_by;
    private String ip_paid_to;
    /**
     * The receipt is text rather than bytes, so a binary receipt must already be encoded to a
     * String by the caller. Nothing here converts or validates it.
     */
    private String ip_paid_receipt;
    private String ip_user_id;
    private String ip_point_id;
    private String ip_old_paidto;
    private String ip_remarks;

    /**
     * All ten parameters are Strings, so the compiler cannot catch two swapped arguments. For
     * example, passing the date where the amount belongs yields a request whose ip_paid_amt holds
     * a date.
     */
    public PaymentRequestData(String ip_consignment_id, String ip_paid_amt, String ip_paid_date, String ip_paid_by, String ip_paid_to, String ip_paid_receipt, String ip_user_id, String ip_point_id, String ip_old_paidto, String ip_remarks) {
        this.ip_consignment_id = ip_consignment_id;
        this.ip_paid_amt = ip_paid_amt;
        this.ip_paid_date = ip_paid_date;
        this.ip_paid_by = ip_paid_by;
        this.ip_paid_to = ip_paid_to;
        this.ip_paid_receipt = ip_paid_receipt;
        this.ip_user_id = ip_user_id;
        this.ip_point_id = ip_point_id;
        this.ip_old_paidto = ip_old_paidto;
        this.ip_remarks = ip_remarks;
    }

    public String getIp_consignment_id() {
        return ip_consignment_id;
    }

    public void setIp_consignment_id(String ip_consignment_id) {
        this.ip_consignment_id = ip_consignment_id;
    }

    public String getIp_paid_amt() {
        return ip_paid_amt;
    }

    public void setIp_paid_amt(String ip_paid_amt) {
        this.ip_paid_amt = ip_paid_amt;
    }

    public String getIp_paid_date() {
        return ip_paid_date;
    }

    public void setIp_paid_date(String ip_paid_date) {
        this.ip_paid_date = ip_paid_date;
    }

    public String getIp_paid_by() {
        return ip_paid_by;
    }

    public void setIp_paid_by(String ip_paid_by) {
        this.ip_paid_by = ip_paid_by;
    }

    public String getIp_paid_to() {
        return ip_paid_to;
    }

    public void setIp_paid_to(String ip_paid_to) {
        this.ip_paid_to = ip_paid_to;
    }

    public String getIp_paid_receipt() {
        return ip_paid_receipt;
    }

    public void setIp_paid_receipt(String ip_paid_receipt) {
        this.ip_paid_receipt = ip_paid_receipt;
    }

    public String getIp_user_id() {
        return ip_user_id;
    }

    public void setIp_user_id(String ip_user_id) {
        this.ip_user_id = ip_user_id;
    }

    public String getIp_point_id() {
        return ip_point_id;
    }

    public void setIp_point_id(String ip_point_id) {
        this.ip_point_id = ip_point_id;
    }

    /**
     * ip_old_paidto appears here and in CargopaymentRequest, but not in CargoShedPaymentInsert.
     */
    public String getIp_old_paidto() {
        return ip_old_paidto;
    }

    public void setIp_old_paidto(String ip_old_paidto) {
        this.ip_old_paidto = ip_old_paidto;
    }

    public String getIp_remarks() {
        return ip_remarks;
    }

    public void setIp_remarks(String ip_remarks) {
        this.ip_remarks = ip_remarks;
    }
}
