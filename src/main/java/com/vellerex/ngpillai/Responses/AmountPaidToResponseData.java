/*
 * Gson target for one JSON object of the paid-to list, mapping the billing_charge_name and
 * charge_type keys onto two String fields with plain accessors.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountPaidToResponseData {

    @SerializedName("billing_charge_name")
    @Expose
    private String billingChargeName;
    /**
     * Kept as raw text, so any comparison against a charge type is left to the caller.
     */
    @SerializedName("charge_type")
    @Expose
    private String chargeType;

    public String getBillingChargeName() {
        return billingChargeName;
    }

    public void setBillingChargeName(String billingChargeName) {
        this.billingChargeName = billingChargeName;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

}
