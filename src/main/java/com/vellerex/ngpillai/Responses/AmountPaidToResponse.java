/*
 * Gson model of the paid-to reply: only the data list is mapped, and any other key is ignored.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmountPaidToResponse {

    @SerializedName("data")
    @Expose
    private List<AmountPaidToResponseData> data;

    public List<AmountPaidToResponseData> getData() {
        return data;
    }

}
