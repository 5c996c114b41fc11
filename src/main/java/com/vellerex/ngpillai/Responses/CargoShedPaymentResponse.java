/*
 * Gson model of a save reply; only the code, compared as text by callers, is kept.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CargoShedPaymentResponse {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }

}
