/*
 * Gson model of a reply holding a string code and a list of TrackingDetailsList rows under data;
 * absent keys leave null.
 */
package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingDetailsResponse {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private List<TrackingDetailsList> data;

    public String getCode() {
        return code;
    }

    public List<TrackingDetailsList> getData() {
        return data;
    }

}
