/*
 * Gson target for one JSON object of the paid-by list; the bill_paidby key fills billPaidby, which
 * stays null when the key is absent.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountPaidByResponseData {

    @SerializedName("bill_paidby")
    @Expose
    private String billPaidby;

    public String getBillPaidby() {
        return billPaidby;
    }

    public void setBillPaidby(String billPaidby) {
        this.billPaidby = billPaidby;
    }

}
