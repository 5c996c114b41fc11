/*
 * Holds the list Gson reads from a JSON object's "data" key; getData returns null when that key is
 * missing.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationStatusResponse {

    @SerializedName("data")
    @Expose
    private List<OperationStatusResponseData> data;

    public List<OperationStatusResponseData> getData() {
        return data;
    }

}
