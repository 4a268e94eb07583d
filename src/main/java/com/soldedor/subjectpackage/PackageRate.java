/*
 * Gson model for one rate of a package, read from the title, noofdays, amount, pkgcode, prate,
 * terms and autorenew keys. PackageRateAdapter shows title and amount in each row and passes all
 * of these values on to the payment screen.
 */
package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageRate {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("noofdays")
    @Expose
    private String days;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("pkgcode")
    @Expose
    private String packageCode;
    @SerializedName("prate")
    @Expose
    private String price;
    @SerializedName("terms")
    @Expose
    private String terms;
    /**
     * A Boolean rather than a boolean, so it stays null when autorenew is missing.
     */
    @SerializedName("autorenew")
    @Expose
    private Boolean autoRenew;
    private Boolean selected = false;

    public Boolean isAutoRenew() {
        return autoRenew;
    }

    public String getTitle() {
        return title;
    }

    public String getDays() {
        return days;
    }

    public String getAmount() {
        return amount;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPrice() {
        return price;
    }

    public String getTerms() {
        return terms;
    }
}
