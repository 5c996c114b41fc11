/*
 * Gson model of a login reply: a string code and a single LoginResponseData object, not a list,
 * under data.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private LoginResponseData data;

    public String getCode() {
        return code;
    }

    public LoginResponseData getData() {
        return data;
    }

}
