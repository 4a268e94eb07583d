/*
 * Gson target for the telecom package reply, holding the ntc and ncell lists of PackageOption.
 */
package com.soldedor.landing.purchase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Payload of getTelecomPackages: the data packs offered per telecom operator.
 */
public class TelecomPackagesResult {

    /**
     * The lists start empty, so a reply missing either key gives an empty list rather than null.
     */
    @SerializedName("ntc")
    private ArrayList<PackageOption> ntcPackages = new ArrayList<>();
    @SerializedName("ncell")
    private ArrayList<PackageOption> ncellPackages = new ArrayList<>();

    public ArrayList<PackageOption> getNtcPackages() {
        return ntcPackages;
    }

    public ArrayList<PackageOption> getNcellPackages() {
        return ncellPackages;
    }
}
