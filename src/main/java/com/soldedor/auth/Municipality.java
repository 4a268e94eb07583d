/*
 * Holds one municipality's id and name as callers set them; toString gives the name, or the fixed
 * prompt "Select Municipality" while the name is null, so an empty instance can act as the
 * placeholder entry in a list labelled by toString.
 */
package com.soldedor.auth;

public class Municipality {

    private String municipalityId;
    private String municipalityName;

    public String getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(String municipalityId) {
        this.municipalityId = municipalityId;
    }

    public String getMunicipalityName() {
        return municipalityName;
    }

    public void setMunicipalityName(String municipalityName) {
        this.municipalityName = municipalityName;
    }

    @Override
    public String toString() {
        return getMunicipalityName() == null ? "Select Municipality" : getMunicipalityName();
    }

}
