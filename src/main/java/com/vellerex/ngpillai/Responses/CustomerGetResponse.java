/*
 * Gson model of a customer reply: only the data list is mapped, and any other key is ignored.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerGetResponse {

    @SerializedName("data")
    @Expose
    private List<CustomerGetResponseData> data;

    public List<CustomerGetResponseData> getData() {
        return data;
    }

}
