package com.soldedor.auth.studentsignup;

/**
 * The "data" of the sign-up answers (storeStudentInfoToLog and the parent check): the username made
 * for the student, the routing code ("15" goes straight to the password step) and the support number.
 */
public class StudentSignupResponse {

    private String username;
    private String code;
    private String support;

    public String getUsername() {
        return username;
    }

    public String getCode() {
        return code;
    }

    public String getSupport() {
        return support;
    }
}
