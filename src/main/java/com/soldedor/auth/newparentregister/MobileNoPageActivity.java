package com.soldedor.auth.newparentregister;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mobile number step of the parent registration.
 */
public class MobileNoPageActivity extends AppCompatActivity {

    /**
     * The server's answer to verifymobile: the condition of the number ("cndn"), the support id,
     * the telecom type and a message.
     */
    public static class VerifyMobileResponse {
        private String cndn;
        private String support;
        private String teletype;
        private String message;

        public String getCndn() {
            return cndn;
        }

        public String getSupport() {
            return support;
        }

        public String getTeletype() {
            return teletype;
        }

        public String getMessage() {
            return message;
        }
    }
}
