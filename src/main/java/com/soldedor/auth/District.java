package com.soldedor.auth;

import java.util.List;

/**
 * A district of AddressFragment's district spinner, with the municipalities ("vdc") listed under it.
 */
public class District {

    private String districtId;
    private String districtName;
    private List<Municipality> municipalities;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public List<Municipality> getMunicipalities() {
        return municipalities;
    }

    public void setMunicipalities(List<Municipality> municipalities) {
        this.municipalities = municipalities;
    }

    @Override
    public String toString() {
        // the spinner shows toString(); the placeholder entry shows the prompt
        return districtName == null ? "Select District" : districtName;
    }
}
