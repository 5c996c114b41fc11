/*
 * Gson model of a reply holding a string code and a list of TrackingHistoryList rows under data;
 * absent keys leave null.
 */
package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingHistoryResponse {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private List<TrackingHistoryList> data;

    public String getCode() {
        return code;
    }

    public List<TrackingHistoryList> getData() {
        return data;
    }

}
