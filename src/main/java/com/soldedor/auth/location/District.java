package com.soldedor.auth.location;

import com.google.gson.annotations.SerializedName;

/**
 * A district (or a municipality within one) as the server lists it, with its centre for the map.
 */
public class District {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("alternatename")
    private String alternateName;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
