/*
 * Pairs a consignment id with ip_billtype as two Strings, both set by the constructor and read or
 * replaced through plain accessors.
 */
package com.vellerex.ngpillai.RequestClasses;

public class PaymentDeleteRequest {

    private String ip_consignment_id;
    private String ip_billtype;

    /**
     * Both arguments are Strings, so passing them in reverse order still compiles.
     */
    public PaymentDeleteRequest(String ip_consignment_id, String ip_billtype) {
        this.ip_consignment_id = ip_consignment_id;
        this.ip_billtype = ip_billtype;
    }

    public String getIp_consignment_id() {
        return ip_consignment_id;
    }

    public void setIp_consignment_id(String ip_consignment_id) {
        this.ip_consignment_id = ip_consignment_id;
    }

    public String getIp_billtype() {
        return ip_billtype;
    }

    public void setIp_billtype(String ip_billtype) {
        this.ip_billtype = ip_billtype;
    }
}
