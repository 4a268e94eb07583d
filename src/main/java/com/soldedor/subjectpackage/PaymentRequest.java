/*
 * Gson model named for a payment request, mapping the callingid, txncode, busicode, paycred and
 * subjectname keys. The getters return the values as Gson set them.
 */
package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequest {

    @SerializedName("callingid")
    @Expose
    private String callingId;
    @SerializedName("txncode")
    @Expose
    private String txnCode;
    @SerializedName("busicode")
    @Expose
    private String busiCode;
    /**
     * A nested JSON object, parsed into PaymentCredential.
     */
    @SerializedName("paycred")
    @Expose
    private PaymentCredential payCred;
    @SerializedName("subjectname")
    @Expose
    private List<String> subjectNames = null;

    public String getCallingId() {
        return callingId;
    }

    public String getTxnCode() {
        return txnCode;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public PaymentCredential getPayCred() {
        return payCred;
    }

}
