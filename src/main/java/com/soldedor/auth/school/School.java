package com.soldedor.auth.school;

/**
 * A school (organisation) of the school list, as getSchoolList returns it. An item whose type is
 * "load" stands for the loading row at the end of the list.
 */
public class School {
    private String orgid;
    private String orgname;
    private String orgaddress;
    private String districtname;
    private String itemType = "";

    public String getOrgId() {
        return orgid;
    }

    public String getOrgName() {
        return orgname;
    }

    public String getOrgAddress() {
        return orgaddress;
    }

    public String getDistrictName() {
        return districtname;
    }

    public String getItemType() {
        return itemType;
    }
}
