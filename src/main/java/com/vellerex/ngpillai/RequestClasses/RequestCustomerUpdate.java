/*
 * Holds the same operation fields as RequestCustomerInsert plus ip_custom_activity_id, seven
 * Strings in all. They are set by one constructor and exposed through accessors that read or
 * replace each field without checks. There are no serialization annotations, so a reflection-based
 * mapper would use these field names directly as keys.
 */
package com.vellerex.ngpillai.RequestClasses;

public class RequestCustomerUpdate {

    private String ip_consignment_id;
    private String ip_point_id;
    /**
     * ip_custom_activity_id is the only field that RequestCustomerInsert lacks. It is stored as a
     * String and never validated, so a null stays null.
     */
    private String ip_custom_activity_id;
    private String ip_operation_status;
    private String ip_operation_date_time;
    private String ip_created_by;
    private String ip_remarks;

    /**
     * ip_custom_activity_id comes third, between point id and status. Every parameter is a String,
     * so shifting it by one position still compiles and silently mislabels each later value.
     */
    public RequestCustomerUpdate(String ip_consignment_id, String ip_point_id, String ip_custom_activity_id, String ip_operation_status, String ip_operation_date_time, String ip_created_by, String ip_remarks) {
        this.ip_consignment_id = ip_consignment_id;
        this.ip_point_id = ip_point_id;
        this.ip_custom_activity_id = ip_custom_activity_id;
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

    public String getIp_custom_activity_id() {
        return ip_custom_activity_id;
    }

    public void setIp_custom_activity_id(String ip_custom_activity_id) {
        this.ip_custom_activity_id = ip_custom_activity_id;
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

    /**
     * The date-time format is whatever the caller passes; nothing here parses it.
     */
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
