/*
 * Collects the clearance figures for one consignment as eight Strings, filled by a single
 * constructor. The cleared totals are ip_clearancetotal_ctn and ip_clearancetotal_wgt, and the
 * non-cleared ones are ip_nonclearancetotal_inv and ip_nonclearancetotal_wgt. All of them are kept
 * as text, with no arithmetic and no check between them. The accessors are plain reads and writes.
 */
package com.vellerex.ngpillai.RequestClasses;

public class RequestClearanceUpdate {

    private String ip_consignment_id;
    /**
     * Totals are Strings, so a value such as "12" or "" is stored as given. Any parsing or range
     * check falls to the caller.
     */
    private String ip_clearancetotal_ctn;
    private String ip_clearancetotal_wgt;
    private String ip_nonclearancetotal_inv;
    /**
     * Nothing ties the cleared and non-cleared figures together, so changing one through its
     * setter leaves the others as they were.
     */
    private String ip_nonclearancetotal_wgt;
    private String ip_clearance_date;
    private String ip_created_by;
    private String ip_point_id;

    /**
     * Argument order is consignment id, the two cleared totals, the two non-cleared totals, date,
     * creator, then point id. All eight are Strings, so a swap still compiles.
     */
    public RequestClearanceUpdate(String ip_consignment_id, String ip_clearancetotal_ctn, String ip_clearancetotal_wgt, String ip_nonclearancetotal_inv, String ip_nonclearancetotal_wgt, String ip_clearance_date, String ip_created_by, String ip_point_id) {
        this.ip_consignment_id = ip_consignment_id;
        this.ip_clearancetotal_ctn = ip_clearancetotal_ctn;
        this.ip_clearancetotal_wgt = ip_clearancetotal_wgt;
        this.ip_nonclearancetotal_inv = ip_nonclearancetotal_inv;
        this.ip_nonclearancetotal_wgt = ip_nonclearancetotal_wgt;
        this.ip_clearance_date = ip_clearance_date;
        this.ip_created_by = ip_created_by;
        this.ip_point_id = ip_point_id;
    }

    public String getIp_consignment_id() {
        return ip_consignment_id;
    }

    public void setIp_consignment_id(String ip_consignment_id) {
        this.ip_consignment_id = ip_consignment_id;
    }

    public String getIp_clearancetotal_ctn() {
        return ip_clearancetotal_ctn;
    }

    public void setIp_clearancetotal_ctn(String ip_clearancetotal_ctn) {
        this.ip_clearancetotal_ctn = ip_clearancetotal_ctn;
    }

    public String getIp_clearancetotal_wgt() {
        return ip_clearancetotal_wgt;
    }

    public void setIp_clearancetotal_wgt(String ip_clearancetotal_wgt) {
        this.ip_clearancetotal_wgt = ip_clearancetotal_wgt;
    }

    public String getIp_nonclearancetotal_inv() {
        return ip_nonclearancetotal_inv;
    }

    public void setIp_nonclearancetotal_inv(String ip_nonclearancetotal_inv) {
        this.ip_nonclearancetotal_inv = ip_nonclearancetotal_inv;
    }

    public String getIp_nonclearancetotal_wgt() {
        return ip_nonclearancetotal_wgt;
    }

    public void setIp_nonclearancetotal_wgt(String ip_nonclearancetotal_wgt) {
        this.ip_nonclearancetotal_wgt = ip_nonclearancetotal_wgt;
    }

    public String getIp_clearance_date() {
        return ip_clearance_date;
    }

    public void setIp_clearance_date(String ip_clearance_date) {
        this.ip_clearance_date = ip_clearance_date;
    }

    public String getIp_created_by() {
        return ip_created_by;
    }

    public void setIp_created_by(String ip_created_by) {
        this.ip_created_by = ip_created_by;
    }

    public String getIp_point_id() {
        return ip_point_id;
    }

    public void setIp_point_id(String ip_point_id) {
        this.ip_point_id = ip_point_id;
    }
}
