/*
 * Gson model of one payment row, with snake_case keys mapped to fields by SerializedName. Every
 * value, the amount included, stays a string exactly as sent, and a key absent from the reply
 * leaves its field null. With a converter built on a default Gson the Expose marks have no effect.
 */
package com.vellerex.ngpillai.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountPaidHistoryResponseData {

    @SerializedName("job_no")
    @Expose
    private String jobNo;

    @SerializedName("paid_by")
    @Expose
    private String paidBy;

    @SerializedName("paid_to")
    @Expose
    private String paidTo;

    @SerializedName("paid_date")
    @Expose
    private String paidDate;

    @SerializedName("paid_amount")
    @Expose
    private String paidAmount;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getJobNo() {
        return jobNo;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public String getPaidTo() {
        return paidTo;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getRemarks() {
        return remarks;
    }

}
