/*
 * Gson model of a payment history reply: only the data list is mapped, and any other key is
 * ignored.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmountPaidHistoryResponse {

    @SerializedName("data")
    @Expose
    private List<AmountPaidHistoryResponseData> data;

    public List<AmountPaidHistoryResponseData> getData() {
        return data;
    }

}
