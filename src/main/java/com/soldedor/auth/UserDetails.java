/*
 * Maps a user-profile JSON object onto fields through Gson, one @SerializedName key per field,
 * with plain getters and setters for callers. Every field carries @Expose, so each is read and
 * written even when Gson is set to handle only exposed fields. In the registration flow, the
 * stored session copy supplies the guardian and student values sent to account creation, and the
 * user object in a successful reply replaces it. Nothing is validated: a missing key leaves its
 * field null, except for the four fields that start as a single space.
 */
package com.soldedor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.profile.ChildInfo;

import java.util.List;

public class UserDetails {

    @Expose
    @SerializedName("classname")
    private String className;
    @Expose
    @SerializedName("classcode")
    private String classCode;
    @Expose
    @SerializedName("orgname")
    private String orgName;
    @Expose
    @SerializedName("orgid")
    private String orgId;
    @Expose
    @SerializedName("studentcode")
    private String studentCode;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("firstname")
    private String firstName;
    @Expose
    @SerializedName("lastname")
    private String lastName;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("userid")
    private String userId;
    @Expose
    @SerializedName("studentid")
    private String studentId;
    @Expose
    @SerializedName("classid")
    private String classId;
    @Expose
    @SerializedName("eclassid")
    private String eclassId;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("sectionid")
    private String sectionId;
    @Expose
    @SerializedName("guardianfirstname")
    private String guardianFirstName;
    @Expose
    @SerializedName("guardianlastname")
    private String guardianLastName;
    @Expose
    @SerializedName("guardianmobileno")
    private String guardianMobileNo;
    /**
     * The key is matched exactly as written; a reply without it keeps the single-space default
     * rather than null, and setGuardianRelation can overwrite either.
     */
    @Expose
    @SerializedName("guardianrealtion")
    private String guardianRelation = " ";
    @Expose
    @SerializedName("allowusernameedit")
    private String allowUsernameEdit = " ";
    @Expose
    @SerializedName("allownameedit")
    private String allowNameEdit = " ";

    /**
     * getUpdateUrl returns a single space, not null, when the reply has no updateurl key, so a
     * null check alone does not tell whether a URL was sent.
     */
    @Expose
    @SerializedName("updateurl")
    private String updateUrl = " ";

    /**
     * Unlike many fields here, authCode has a setter, so the value held in a saved copy can differ
     * from what the server last sent.
     */
    @Expose
    @SerializedName("authcode")
    private String authCode;

    /**
     * This is a boxed Boolean, so it is null when the key is absent, and unboxing getIsAppUser()
     * straight into a boolean would throw NullPointerException.
     */
    @Expose
    @SerializedName("isappuser")
    private Boolean isAppUser;

    @Expose
    @SerializedName("usercode")
    private String userCode;

    /**
     * This flag is boxed like the others, and the children list is parsed separately from it, so
     * the two values are not kept in step.
     */
    @Expose
    @SerializedName("isparent")
    private Boolean isParent;

    /**
     * The initializer leaves the list null, not empty, when the reply has no children array, so
     * callers that iterate it need a null check.
     */
    @Expose
    @SerializedName("children")
    private List<ChildInfo> children = null;

    /**
     * The count is kept as the server's string, so any arithmetic on it needs a parse first.
     */
    @Expose
    @SerializedName("notificationcount")
    private String notificationCount;

    @Expose
    @SerializedName("enablerating")
    private Boolean enableRating;

    /**
     * Returns null, not false, when enablerating was not in the reply.
     */
    public Boolean getEnableRating() {
        return enableRating;
    }

    public String getUpdateSchool() {
        return updateSchool;
    }

    public void setUpdateSchool(String updateSchool) {
        this.updateSchool = updateSchool;
    }

    /**
     * The field is declared after its accessors, but Gson binds by the annotated key, so field
     * position has no effect on parsing.
     */
    @Expose
    @SerializedName("updateschool")
    private String updateSchool;

    public String getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    @Expose
    @SerializedName("priority")
    private String priority;

    @Expose
    @SerializedName("appversion")
    private String appVersion;

    @Expose
    @SerializedName("classtype")
    private String classType;

    @Expose
    @SerializedName("telecom")
    private String telecom;

    @Expose
    @SerializedName("gotopurchase")
    private Boolean goToPurchase;

    /**
     * The nested JSON object under landingmessage is deserialized by Gson into an AccountChecker
     * instance.
     */
    @Expose
    @SerializedName("landingmessage")
    private AccountChecker landingMessage;

    @Expose
    @SerializedName("showlandingmessage")
    private Boolean showLandingMessage;

    @Expose
    @SerializedName("showcancel")
    private Boolean showCancel;

    /**
     * Filled from a JSON array of strings under the singular key purchaseoption; it is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("purchaseoption")
    private List<String> purchaseOptions;

    /**
     * Kept as text as received, so a caller timing dialogs from it must convert it to a number and
     * handle non-numeric input.
     */
    @Expose
    @SerializedName("dialoginterval")
    private String dialogInterval;

    /**
     * This is a string, unlike the Boolean show flags above, so callers compare its text instead
     * of unboxing it.
     */
    @Expose
    @SerializedName("showpackagerates")
    private String showPackageRates;

    public String getShowPackageRates() {
        return showPackageRates;
    }

    public String getDialogInterval() {
        return dialogInterval;
    }

    public List<String> getPurchaseOptions() {
        return purchaseOptions;
    }

    public Boolean getGoToPurchase() {
        return goToPurchase;
    }

    public AccountChecker getLandingMessage() {
        return landingMessage;
    }

    public Boolean getShowLandingMessage() {
        return showLandingMessage;
    }

    public Boolean getShowCancel() {
        return showCancel;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getClassType() {
        return classType;
    }

    public String getPriority() {
        return priority;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<ChildInfo> getChildren() {
        return children;
    }

    public String getEclassId() {
        return eclassId;
    }

    public void setEclassId(String eclassId) {
        this.eclassId = eclassId;
    }

    public Boolean getIsParent() {
        return isParent;
    }

    public void setIsParent(Boolean isParent) {
        this.isParent = isParent;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getClassName() {
        return className;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getDob() {
        return dob;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getGuardianFirstName() {
        return guardianFirstName;
    }

    public void setGuardianFirstName(String guardianFirstName) {
        this.guardianFirstName = guardianFirstName;
    }

    public String getGuardianLastName() {
        return guardianLastName;
    }

    public void setGuardianLastName(String guardianLastName) {
        this.guardianLastName = guardianLastName;
    }

    public String getGuardianMobileNo() {
        return guardianMobileNo;
    }

    public void setGuardianMobileNo(String guardianMobileNo) {
        this.guardianMobileNo = guardianMobileNo;
    }

    public String getGuardianRelation() {
        return guardianRelation;
    }

    public void setGuardianRelation(String guardianRelation) {
        this.guardianRelation = guardianRelation;
    }

    public Boolean getIsAppUser(){
        return isAppUser;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String userName) {
        this.username = userName;
    }

    public void setAllowUsernameEdit(String allowUsernameEdit) {
        this.allowUsernameEdit = allowUsernameEdit;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
