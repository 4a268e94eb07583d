package com.soldedor.util;

/**
 * Preference keys of the teacher and school session (PrefsHelper). Several values are also kept
 * under plain keys ("userId", "orgId", ...) by UserSessionHelper; these keys are the teacher
 * screens' own copies.
 */
public class TeacherPrefKeys {

    public static final String deviceName = "t_device_name";
    public static final String gcmIdKey = "t_gcm_id";
    public static final String firstTimeInternetMsgShownKey = "t_first_time_internet_msg_shown";
    public static final String offDownTimeKey = "t_off_down_time";

    // the signed-in teacher (saved by UserSessionHelper)
    public static final String loginUserKey = "t_username";
    public static final String userIdKey = "t_user_id";
    public static final String midasIdKey = "t_midas_id";
    public static final String mobileNumberKey = "t_mobile_number";
    public static final String authCodeKey = "t_auth_code";
    public static final String isManagementKey = "t_is_management";
    public static final String FULL_NAME = "t_full_name";
    public static final String GENDER = "t_gender";
    public static final String DOB = "t_dob";
    public static final String EMAIL = "t_email";
    public static final String BLOOD_GROUP = "t_blood_group";
    public static final String IMAGE = "t_image";
    public static final String TERMS = "t_terms";
    public static final String PERMISSION_CODE = "t_permission_code";

    // school and address
    public static final String orgIdKey = "t_org_id";
    public static final String orgNameKey = "t_org_name";
    public static final String municipalityKey = "t_municipality";
    public static final String vdcIdKey = "t_vdc_id";
    public static final String wardKey = "t_ward";

    // the class, section, subject and exam picked on teacher screens, and cached lists
    public static final String classIdKey = "t_class_id";
    public static final String sectionIdKey = "t_section_id";
    public static final String subjectIdKey = "t_subject_id";
    public static final String examIdKey = "t_exam_id";
    public static final String examNameKey = "t_exam_name";
    public static final String classUpdateDateKey = "t_class_update_date";
    public static final String teacherClassListKey = "t_teacher_class_list";
    public static final String studentClassListKey = "t_student_class_list";
    public static final String chatClassListKey = "t_chat_class_list";
    public static final String teacherTerminalListKey = "t_teacher_terminal_list";
    public static final String optionTeacherListKey = "t_option_teacher_list";
}
