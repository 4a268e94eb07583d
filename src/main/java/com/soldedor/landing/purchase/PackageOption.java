/*
 * Holds one purchasable package as Gson reads it from a JSON response. Field names map to the
 * server's lowercase keys, and every field is exposed only through a read-only getter. Amount,
 * rate and day count stay strings.
 */
package com.soldedor.landing.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageOption {

    /**
     * Gson fills fields by these JSON keys, not by the Java names.
     */
    @SerializedName("packageid")
    private String packageId;
    @SerializedName("prate")
    private String prate;
    @SerializedName("noofdays")
    private String noOfDays;
    /**
     * Boxed Boolean, so it is null when the key is absent.
     */
    @SerializedName("autorenew")
    private Boolean autoRenew;
    @SerializedName("amount")
    private String amount;
    @SerializedName("packagename")
    private String packageName;
    @SerializedName("packagetype")
    private String packageType;
    @SerializedName("pkgcode")
    private String pkgCode;
    @Expose
    @SerializedName("subjects")
    private ArrayList<String> subjects = null;
    @SerializedName("title")
    private String title;
    @SerializedName("terms")
    private String terms;

    public Boolean getAutoRenew() {
        return autoRenew;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAmount() {
        return amount;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public String getPrate() {
        return prate;
    }

    public String getTitle() {
        return title;
    }

    public String getTerms() {
        return terms;
    }

    /**
     * Returns the list itself, so a caller's changes show in this object. It is null when the JSON
     * has no "subjects".
     */
    public ArrayList<String> getSubjects() {
        return subjects;
    }


}
