package com.soldedor.billing;

import com.google.gson.annotations.SerializedName;

/**
 * One monthly bill of a child (getBills): the month, the amount and whether it is paid (status "N"
 * is not paid).
 */
public class Bill {
    @SerializedName("month")
    private String month;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("status")
    private String status;

    public String getMonth() {
        return month;
    }

    public Double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
