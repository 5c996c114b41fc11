/*
 * Gson target for one entry of the list fetched by getOp_status, mapping operation_status and
 * opr_status_type onto String fields.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperationStatusResponseData {

    @SerializedName("operation_status")
    @Expose
    private String operationStatus;
    /**
     * The type is kept as raw text; no grouping or filtering by it happens here.
     */
    @SerializedName("opr_status_type")
    @Expose
    private String oprStatusType;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOprStatusType() {
        return oprStatusType;
    }

    public void setOprStatusType(String oprStatusType) {
        this.oprStatusType = oprStatusType;
    }

}
