/*
 * Copies login data into SharedPreferences through PrefsHelper and reads part of it back.
 * saveUserSession takes a parsed UserDetails and splits into two paths: the parent path stores the
 * first child through saveProfile, and the student path writes the same child-style keys straight
 * from the user record. parseUserString does the same job for a "#*#"-delimited response, writing
 * each value under a TeacherPrefKeys key and a plain key. loadUserSession and isLoggedIn read back
 * from these keys, so renaming a key in one method breaks the others that share it.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;

import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.profile.ChildInfo;
import com.soldedor.subscribtionhelper.SubscriptionHelper;

/**
 * Manages user session data stored in SharedPreferences through PrefsHelper.
 */
public class UserSessionHelper {

    /**
     * Save a full UserDetails to SharedPreferences.
     *
     * @param activity    Any Activity context
     * @param userDetails The parsed UserDetails from login response
     */
    public static void saveUserSession(Activity activity, UserDetails userDetails) {
        // Top-level user data
        putPref(activity, "teletype", userDetails.getTelecom());
        // getUpdateUrl must be non-null, since its length is read. A value longer than five
        // characters, such as a full URL, also resets loginvouchercount to the empty string, while
        // an empty value leaves it alone.
        putPref(activity, "updateurl", userDetails.getUpdateUrl());
        if (userDetails.getUpdateUrl().length() > 5) {
            putPref(activity, "loginvouchercount", "");
        }
        // Purchase options are kept as a JSON string from the app controller's Gson, so readers
        // must parse them back with the same shape.
        putPref(activity, "purchaseoption", AppController.fromActivity(activity).getGson().toJson(userDetails.getPurchaseOptions()));
        putPref(activity, "appversion", userDetails.getAppVersion());
        putPref(activity, "priority", userDetails.getPriority());
        putPref(activity, "authcode", userDetails.getAuthCode());
        // First and last name are joined with one space; Java string concatenation writes a null
        // part as the text "null".
        putPref(activity, "fullName", userDetails.getFirstName() + " " + userDetails.getLastName());
        putPref(activity, "userId", userDetails.getUserId());
        // isparent is stored before the branch, and loadUserSession restores it into setIsParent.
        putBooleanPref(activity, "isparent", userDetails.getIsParent());

        // Parents need at least one child: get(0) throws IndexOutOfBoundsException on an empty
        // list. The first child becomes the active profile, and the parent's username is stored as
        // parentMobile.
        if (userDetails.getIsParent()) {
            // Parent flow - save first child info as default
            saveProfile(activity, userDetails.getChildren().get(0));
            putPref(activity, "parentMobile", userDetails.getUsername());

            // The label is plural only when there are two or more children.
            if (userDetails.getChildren().size() > 1) {
                putPref(activity, "multichild", "My Children");
            } else {
                putPref(activity, "multichild", "My Child");
            }
        } else {
            // Direct student flow
            putPref(activity, "landingcat", userDetails.getClassType());
            // The whole UserDetails object is also kept as JSON under LoginDetail, in the student
            // path only.
            putPref(activity, "LoginDetail", AppController.fromActivity(activity).getGson().toJson(userDetails));
            // The keys below mirror the keys saveProfile writes for a child but are filled from
            // the student's own record, so later reads use one set of keys in both paths.
            putPref(activity, "parentMobile", userDetails.getGuardianMobileNo());
            putPref(activity, "childAnalyticsCode", userDetails.getUserCode());
            putPref(activity, "tempchildid", userDetails.getUserId());
            putPref(activity, "childname", userDetails.getFirstName() + " " + userDetails.getLastName());
            putPref(activity, "childclassid", userDetails.getEclassId());
            putPref(activity, "childtempclassid", userDetails.getEclassId());
            putPref(activity, "studentCode", userDetails.getStudentCode());
            putPref(activity, "childtempclassName", userDetails.getClassName());
            putPref(activity, "coursetempclassName", userDetails.getClassName());
            putPref(activity, "temporaryclassName", userDetails.getClassName());
            putPref(activity, "tempuserid", userDetails.getStudentId());
            putPref(activity, "temporgid", userDetails.getOrgId());
            putPref(activity, "orgId", userDetails.getOrgId());
            putPref(activity, "childorg", userDetails.getOrgName());

            putPref(activity, "schoolclassid", userDetails.getClassId());
            putPref(activity, "temsectionid", userDetails.getSectionId());
            putPref(activity, "tempchildid", userDetails.getUserId());
            putPref(activity, "StudentclassCode", userDetails.getClassCode());
            // Students always get "0" for both permissions, whereas the parent path copies them
            // from the child.
            putPref(activity, "creationpermission", "0");
            putPref(activity, "forumpermission", "0");
            putPref(activity, "notificationCount", userDetails.getNotificationCount());
        }

        // enableRating is written only when present; any exception here is swallowed and does not
        // undo the writes above.
        try {
            if (userDetails.getEnableRating() != null) {
                putBooleanPref(activity, "enableRating", userDetails.getEnableRating());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Save individual ChildInfo to profile preferences.
     *
     * @param context Any context
     * @param child   The ChildInfo with all student data
     */
    public static void saveProfile(Context context, ChildInfo child) {
        // Takes a Context rather than an Activity, which is why putPref accepts a Context. The
        // parent path of saveUserSession stores child data only through this method, and it can
        // also be called directly with another ChildInfo.
        putPref(context, "isTasS", child.getIsTeacher());
        putPref(context, "teacherAsStuId", child.getStaffId());
        // Points go to PointsManager.savePoints and subscription state to
        // SubscriptionHelper.applySubscriptionLock, both with the same context.
        PointsManager.savePoints(context, child.getEarningPoints(), child.getSpentPoints());
        SubscriptionHelper.applySubscriptionLock(context, child);
        putPref(context, "districtName", child.getDistrict());
        putPref(context, "districtId", child.getDistrictId());
        putPref(context, TeacherPrefKeys.municipalityKey, child.getVdcName());
        putPref(context, TeacherPrefKeys.vdcIdKey, child.getVdcId());
        putPref(context, TeacherPrefKeys.wardKey, child.getWard());
        putPref(context, "Address", child.getAddress());
        putPref(context, "childOrgDistrictName", child.getOrgDistrict());
        putPref(context, "childOrgDistrictId", child.getOrgDistrictId());
        putPref(context, "childOrgAddress", child.getOrgAddress());
        putPref(context, "childname", child.getStudentFirstName() + " " + child.getStudentLastName());
        putPref(context, "childclassname", child.getClassName());
        putPref(context, "coursetempclassName", child.getClassName());
        putPref(context, "childimage", child.getStudentImage());
        putPref(context, "childdob", child.getDob());
        putPref(context, "childgender", child.getGender());
        putPref(context, "childemail", child.getEmail());
        putPref(context, "childblood", child.getBlood());
        putPref(context, "childFName", child.getStudentFirstName());
        putPref(context, "childLName", child.getStudentLastName());
        putPref(context, "childclassid", child.getEClassId());
        putPref(context, "childtempclassid", child.getEClassId());
        putPref(context, "childorg", child.getOrgName());
        putPref(context, "Schoolcode_orglocation", child.getAddress());
        putPref(context, "studentCode", child.getStudentCode());
        putPref(context, "childAuthCode", child.getAuthCode());
        // eClassId gets getClassId while childclassid gets getEClassId. loadUserSession reads
        // eClassId back into setClassId, so these pairs must stay matched.
        putPref(context, "eClassId", child.getClassId());
        putPref(context, "tempuserid", child.getStudentId());
        putPref(context, "temporgid", child.getOrgId());
        putPref(context, "orgId", child.getOrgId());
        putPref(context, "schoolclassid", child.getClassId());
        putPref(context, "temsectionid", child.getSectionId());
        putPref(context, "tempchildid", child.getUserId());
        putPref(context, "coursetempclassName", child.getClassName());
        putPref(context, "childtempclassName", child.getClassName());
        putPref(context, "temporaryclassName", child.getClassName());
        putPref(context, "studentorgName", child.getOrgName());
        putPref(context, "StudentclassCode", child.getClassCode());
        putPref(context, "creationpermission", child.getCreationPermission());
        putPref(context, "forumpermission", child.getForumPermission());
        putPref(context, "landingcat", child.getClassType());

        // Logs the chosen child's user id, name, class and org details through DownloadLogger.
        DownloadLogger.log("UserDetail selectedUser", "USERID :: " + child.getUserId()
                + " (" + child.getStudentFirstName() + " " + child.getStudentLastName() + ") --> {" + child.getClassName() + "}"
                + child.getOrgDistrictId() + "--" + child.getOrgName() + "--" + child.getOrgAddress() + "--" + child.getOrgDistrict());
    }

    /**
     * Load the current user session from SharedPreferences.
     *
     * @param activity Any Activity context
     * @return UserDetails populated with current session data
     */
    public static UserDetails loadUserSession(Activity activity) {
        // Builds a fresh UserDetails from stored keys. A key that was never stored comes back as
        // the empty string, and isparent as false, because getPref and getBooleanPref pass those
        // defaults.
        UserDetails u = new UserDetails();
        u.setClassName(getPref(activity, "className"));
        u.setAuthCode(getPref(activity, "authcode"));
        u.setOrgName(getPref(activity, "orgName"));
        u.setOrgId(getPref(activity, "orgId"));
        u.setStudentCode(getPref(activity, "studentCode"));
        u.setDob(getPref(activity, "dateOfBirth"));
        u.setFirstName(getPref(activity, "firstName"));
        u.setLastName(getPref(activity, "lastName"));
        u.setGender(getPref(activity, "gender"));
        u.setUserId(getPref(activity, "userId"));
        u.setClassId(getPref(activity, "eClassId"));
        u.setSectionId(getPref(activity, "sectionId"));
        u.setGuardianFirstName(getPref(activity, "parentFNAme"));
        u.setGuardianLastName(getPref(activity, "parentLName"));
        u.setGuardianMobileNo(getPref(activity, "parentMobile"));
        u.setGuardianRelation(getPref(activity, "parentRelation"));
        u.setUsername(getPref(activity, "username"));
        u.setImage(getPref(activity, "userImage"));
        u.setEclassId(getPref(activity, "eclassId"));
        u.setIsParent(getBooleanPref(activity, "isparent"));
        u.setAllowUsernameEdit(getPref(activity, "allowusernameedit"));
        u.setNotificationCount(getPref(activity, "notificationCount"));
        u.setUpdateSchool(getPref(activity, "updateschool"));
        return u;
    }

    /**
     * A user counts as logged in when userId is non-empty; saveUserSession and parseUserString
     * both write it.
     */
    public static Boolean isLoggedIn(Activity context) {
        return !getPref(context, "userId").equals("");
    }

    // -- Private helper methods delegating to PrefsHelper --

    private static String getPref(Activity activity, String key) {
        // Missing keys fall back to the empty string, which isLoggedIn relies on.
        return PrefsHelper.getString(activity, key, "");
    }

    private static Boolean getBooleanPref(Activity activity, String key) {
        return PrefsHelper.getBoolean(activity, key, false);
    }

    /**
     * Accepts any Context so that saveProfile, which has no Activity, can share it.
     */
    private static void putPref(Context context, String key, String value) {
        PrefsHelper.putString(context, key, value);
    }

    private static void putBooleanPref(Activity activity, String key, Boolean value) {
        PrefsHelper.putBoolean(activity, key, value);
    }

    /**
     * Parse a custom-delimited login string into preferences.
     *
     * @param activity Any Activity context
     * @param cells    The "#*#" delimited response string
     */
    public static void parseUserString(Activity activity, String cells) {
        // Splits on the literal "#*#", with each symbol escaped because split takes a regex.
        // Fields 1 to 15 are required and index 0 is not read, so a response with fewer than 16
        // parts throws ArrayIndexOutOfBoundsException before anything is stored. split also drops
        // trailing empty fields, so empty values at the end shorten the array.
        String[] cleaned = cells.split("\\#\\*\\#");
        String fname = cleaned[4];
        String lname = cleaned[5];
        String midasid = cleaned[3];
        String userid = cleaned[2];
        String username = cleaned[1];
        String gender = cleaned[7];
        String dob = cleaned[6];
        String email = cleaned[8];
        String blood = cleaned[9];
        String image = cleaned[10];
        String orgid = cleaned[11];
        String orgname = cleaned[12];
        String ismangement = cleaned[13];
        String terms = cleaned[14];
        String authcode = cleaned[15];
        // Defaults to a single space, so the trim below stores the empty string when field 16 is
        // absent.
        String permissionCode = " ";

        // The last field is optional
        try {
            permissionCode = cleaned[16];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        // Most values are stored twice: under a TeacherPrefKeys constant and under the plain key
        // that saveUserSession and loadUserSession use. The username also fills parentMobile.
        putPref(activity, "username", username);
        putPref(activity, "parentMobile", username);
        putPref(activity, TeacherPrefKeys.loginUserKey, username);
        putPref(activity, TeacherPrefKeys.userIdKey, userid);
        putPref(activity, "userId", userid);
        putPref(activity, "tempchildid", userid);
        putPref(activity, "fullName", fname + " " + lname);
        putPref(activity, TeacherPrefKeys.FULL_NAME, fname + " " + lname);
        putPref(activity, TeacherPrefKeys.midasIdKey, midasid);
        putPref(activity, "midasId", midasid);
        putPref(activity, TeacherPrefKeys.orgIdKey, orgid);
        putPref(activity, "orgId", orgid);
        putPref(activity, TeacherPrefKeys.GENDER, gender);
        putPref(activity, "gender", gender);
        putPref(activity, TeacherPrefKeys.DOB, dob);
        putPref(activity, "dateOfBirth", dob);
        putPref(activity, TeacherPrefKeys.EMAIL, email);
        putPref(activity, TeacherPrefKeys.BLOOD_GROUP, blood);
        putPref(activity, TeacherPrefKeys.IMAGE, image);
        putPref(activity, "userImage", image);
        putPref(activity, TeacherPrefKeys.orgNameKey, orgname);
        // Only the last four values are trimmed, so the single-space default for the permission
        // code becomes empty.
        putPref(activity, TeacherPrefKeys.isManagementKey, ismangement.trim());
        putPref(activity, TeacherPrefKeys.TERMS, terms.trim());
        putPref(activity, TeacherPrefKeys.authCodeKey, authcode.trim());
        putPref(activity, TeacherPrefKeys.PERMISSION_CODE, permissionCode.trim());
    }
}
