/*
 * Gson model of the data object in a login reply: user name, type and id, point id and
 * r_point_name, all kept as strings, with null for any absent key.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseData {

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("point_id")
    @Expose
    private String pointId;

    /**
     * The key r_point_name maps to rPointName, which getRPointName returns.
     */
    @SerializedName("r_point_name")
    @Expose
    private String rPointName;

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPointId() {
        return pointId;
    }

    public String getRPointName() {
        return rPointName;
    }

}
