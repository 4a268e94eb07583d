/*
 * Holds one child account record as parsed by Gson from the API's lowercase JSON keys, with each
 * SerializedName naming the key a field reads from and writes to. Every value is kept as a raw
 * String, including counts, dates and yes/no flags, so callers parse or compare it themselves.
 * ChildPurchaseAdapter, for instance, trims and lowercases updateSchool and tests it against "y".
 * Most fields have only a getter, so the JSON is their sole source, while fields with setters can
 * also be changed in code after parsing. The itemType field lets ManageChildAdapter tell a loading
 * placeholder row from a real child.
 */
package com.soldedor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.util.MessageBanner;

import java.util.List;

public class ChildInfo {

    @SerializedName("studentid")
    private String studentId;

    @SerializedName("studentfirstname")
    private String studentFirstName;

    @SerializedName("studentlastname")
    private String studentLastName;

    @SerializedName("studentcode")
    private String studentCode;

    @SerializedName("classcode")
    private String classCode;

    @SerializedName("classname")
    private String className;

    @SerializedName("classid")
    private String classId;

    @SerializedName("eclassid")
    private String eClassId;

    @SerializedName("userid")
    private String userId;

    @SerializedName("classtype")
    private String classType;

    @SerializedName("district")
    private String district;

    @SerializedName("orgname")
    private String orgName;

    @SerializedName("sectionid")
    private String sectionId;

    @SerializedName("orgid")
    private String orgId;

    @SerializedName("orgdistrict")
    private String orgDistrict;

    @SerializedName("orgdistrictid")
    private String orgDistrictId;

    @SerializedName("orgaddress")
    private String orgAddress;

    @SerializedName("districtid")
    private String districtId;

    @SerializedName("address")
    private String address;

    @SerializedName("authcode")
    private String authCode;

    @Expose
    @SerializedName("vdcname")
    private String vdcName = " ";

    @Expose
    @SerializedName("vdcid")
    private String vdcId = "";

    @Expose
    @SerializedName("ward")
    private String ward = "";

    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("subscriptiontype")
    private String subscriptionType;

    /**
     * Kept as text, so a caller that needs the number of days must parse it and handle null when
     * the key is absent.
     */
    @Expose
    @SerializedName("daysremaining")
    private String daysRemaining;

    @Expose
    @SerializedName("expiredate")
    private String expireDate;

    @Expose
    @SerializedName("staffid")
    private String staffId;

    /**
     * isTeacher is a String, not a boolean, so any test on it is a string comparison done by the
     * caller.
     */
    @Expose
    @SerializedName("isteacher")
    private String isTeacher;

    /**
     * Point totals arrive as strings and are neither summed nor checked here.
     */
    @Expose
    @SerializedName("spentpoints")
    private String spentPoints;

    @Expose
    @SerializedName("earningpoints")
    private String earningPoints;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("blood")
    private String blood;

    @SerializedName("studentimage")
    private String studentImage;

    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("activeclasses")
    private String activeClasses;

    @Expose
    @SerializedName("subhourremaining")
    private String subHourRemaining;

    @SerializedName("creationpermission")
    private String creationPermission;

    /**
     * When updateSchool equals "y" after trimming and lowercasing, the purchase flows send the
     * user to the school-details screen first; a null value makes that trim call throw.
     */
    @SerializedName("updateschool")
    private String updateSchool;

    @SerializedName("forumpermission")
    private String forumPermission;

    /**
     * Stays null unless the JSON has a menupermissions array, so getMenuPermissions can return
     * null and callers must check before iterating.
     */
    @Expose
    @SerializedName("menupermissions")
    private List<MessageBanner> menuPermissions = null;

    /**
     * Without a SerializedName, Gson fills this only from a JSON key spelled itemType, and there
     * is no setter. Its single-space default never equals "load", so ManageChildAdapter treats a
     * parsed record as a child row unless that key says otherwise.
     */
    private String itemType = " ";

    public String getSubHourRemaining() {
        return subHourRemaining;
    }

    public void setSubHourRemaining(String subHourRemaining) {
        this.subHourRemaining = subHourRemaining;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getClassType() {
        return classType;
    }

    public String getClassName() {
        return className;
    }

    public String getEClassId() {
        return eClassId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getUserId() {
        return userId;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public void setStudentFirstName(String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCreationPermission() {
        return creationPermission;
    }

    public String getForumPermission() {
        return forumPermission;
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the list show up
     * in this object.
     */
    public List<MessageBanner> getMenuPermissions() {
        return menuPermissions;
    }

    /**
     * Despite the name, this returns the raw activeclasses string unchanged; nothing here splits
     * it into a list.
     */
    public String getActiveClassesList() {
        return activeClasses;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUpdateSchool() {
        return updateSchool;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEarningPoints() {
        return earningPoints;
    }

    public String getSpentPoints() {
        return spentPoints;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * When vdcname is missing, this yields the single-space default, which is not empty, so an
     * isEmpty check on it is false.
     */
    public String getVdcName() {
        return vdcName;
    }

    public void setVdcName(String vdcName) {
        this.vdcName = vdcName;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getOrgDistrict() {
        return orgDistrict;
    }

    public String getOrgDistrictId() {
        return orgDistrictId;
    }

    public void setOrgDistrictId(String orgDistrictId) {
        this.orgDistrictId = orgDistrictId;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public String getVdcId() {
        return vdcId;
    }

    public void setVdcId(String vdcId) {
        this.vdcId = vdcId;
    }
}
