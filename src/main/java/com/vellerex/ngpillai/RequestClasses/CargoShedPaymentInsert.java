/*
 * Bundles the inputs for a cargo shed payment insert into one object, built with a single
 * constructor call. The fields carry no serialization annotations, so a reflection-based mapper
 * such as Gson would use them verbatim as keys like ip_paid_amt, and renaming a field would also
 * change the outgoing payload. The amount and date are Strings, and no format is enforced on them
 * here.
 */
package com.vellerex.ngpillai.RequestClasses;

public class CargoShedPaymentInsert {

    private String ip_consignment_id;
    private String ip_paid_amt;
    private String ip_paid_date;
    private String ip_paid_by;
    private String ip_paid_to;
    /**
     * The receipt is raw bytes here, whereas PaymentRequestData holds it as a String.
     */
    private byte[] ip_paid_receipt;
    private String ip_user_id;
    private String ip_point_id;
    private String ip_remarks;

    /**
     * Every argument except the receipt is a String, so swapping two of them still compiles
     * silently. Callers must keep this exact parameter order.
     */
    public CargoShedPaymentInsert(String ip_consignment_id, String ip_paid_amt, String ip_paid_date, String ip_paid_by, String ip_paid_to, byte[] ip_paid_receipt, String ip_user_id, String ip_point_id, String ip_remarks) {
        this.ip_consignment_id = ip_consignment_id;
        this.ip_paid_amt = ip_paid_amt;
        this.ip_paid_date = ip_paid_date;
        this.ip_paid_by = ip_paid_by;
        this.ip_paid_to = ip_paid_to;
        this.ip_paid_receipt = ip_paid_receipt;
        this.ip_user_id = ip_user_id;
        this.ip_point_id = ip_point_id;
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

    /**
     * Returns the stored array itself, not a copy, because the constructor and setter keep the
     * caller's reference. Writing into the returned array therefore changes this request.
     */
    public byte[] getIp_paid_receipt() {
        return ip_paid_receipt;
    }

    public void setIp_paid_receipt(byte[] ip_paid_receipt) {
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

    public String getIp_remarks() {
        return ip_remarks;
    }

    public void setIp_remarks(String ip_remarks) {
        this.ip_remarks = ip_remarks;
    }
}
