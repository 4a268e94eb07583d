package com.soldedor.creation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The creations screen; the landing shows its feed through CreationFragment, which reads the
 * getCreations answer as CreationResult.
 */
public class CreationActivity extends AppCompatActivity {

    /** The getCreations answer: "status" ("success" or not), "message" and the page in "data". */
    public static class CreationResult {
        private String status;
        private String message;
        private CreationResponse data;

        public String getStatus() { return status; }
        public String getMessage() { return message; }
        public CreationResponse getData() { return data; }
    }
}
