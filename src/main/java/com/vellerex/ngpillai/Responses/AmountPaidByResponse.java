/*
 * Gson model of the paid-by reply: only the data list is mapped, and any other key is ignored.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmountPaidByResponse {

    @SerializedName("data")
    @Expose
    private List<AmountPaidByResponseData> data;

    public List<AmountPaidByResponseData> getData() {
        return data;
    }

}
