package com.soldedor.eclass.unlock;

import com.google.gson.annotations.SerializedName;

/**
 * One shop of the server's shop list: where it is (for its map marker) and how to reach it.
 */
public class ShopEntry {

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("latitude")
    private Double latitude = 0.0;

    @SerializedName("longitude")
    private Double longitude = 0.0;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
