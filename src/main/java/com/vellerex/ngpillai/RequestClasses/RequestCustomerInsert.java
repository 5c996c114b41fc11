/*
 * Bundles six Strings for one operation on a consignment: the consignment id, point, status,
 * date-time, creator and remarks. All are set by one constructor and exposed through plain
 * accessors with no validation.
 */
package com.vellerex.ngpillai.RequestClasses;

public class RequestCustomerInsert {

    private String ip_consignment_id;
    private String ip_point_id;
    /**
     * The status is free text here, and no set of allowed values is enforced.
     */
    private String ip_operation_status;
    /**
     * The operation date-time is a String in whatever format the caller supplies. No parsing or
     * format check happens here.
     */
    private String ip_operation_date_time;
    private String ip_created_by;
    private String ip_remarks;

    /**
     * Takes six String parameters in a fixed order. RequestCustomerUpdate takes the same ones plus
     * ip_custom_activity_id in third position, so code that switches between the two must insert
     * that argument.
     */
    public RequestCustomerInsert(String ip_consignment_id, String ip_point_id, String ip_operation_status, String ip_operation_date_time, String ip_created_by, String ip_remarks) {
        this.ip_consignment_id = ip_consignment_id;
        this.ip_point_id = ip_point_id;
        this.ip_operation_status = ip_operation_status;
        this.ip_operation_date_time = ip_operation_date_time;
        this.ip_created_by = ip_created_by;
        this.ip_remarks = ip_remarks;
    }

    public String getIp_consignment_id() {
        return ip_consignment_id;
    }

    public void setIp_consignment_id(String ip_consignment_id) {
        this.ip_consignment_id = ip_consignment_id;
    }

    public String getIp_point_id() {
        return ip_point_id;
    }

    public void setIp_point_id(String ip_point_id) {
        this.ip_point_id = ip_point_id;
    }

    public String getIp_operation_status() {
        return ip_operation_status;
    }

    public void setIp_operation_status(String ip_operation_status) {
        this.ip_operation_status = ip_operation_status;
    }

    public String getIp_operation_date_time() {
        return ip_operation_date_time;
    }

    public void setIp_operation_date_time(String ip_operation_date_time) {
        this.ip_operation_date_time = ip_operation_date_time;
    }

    public String getIp_created_by() {
        return ip_created_by;
    }

    public void setIp_created_by(String ip_created_by) {
        this.ip_created_by = ip_created_by;
    }

    public String getIp_remarks() {
        return ip_remarks;
    }

    public void setIp_remarks(String ip_remarks) {
        this.ip_remarks = ip_remarks;
    }
}
