/*
 * Gson model of a reply holding a string code and a list of ClearanceGetEntryData rows under data;
 * absent keys leave null.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClearanceGetEntry {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private List<ClearanceGetEntryData> data;

    public String getCode() {
        return code;
    }

    public List<ClearanceGetEntryData> getData() {
        return data;
    }

}
