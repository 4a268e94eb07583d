package com.soldedor.auth.newparentregister;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.auth.UserDetails;
import com.soldedor.util.Retrofit.LoginResponse;

/**
 * Name step of the parent registration, for a mobile number the server answers with condition
 * "10" (or "1" in the SS and T builds).
 */
public class NameInputActivity extends AppCompatActivity {

    /** The server's answer to the name step: the new user's details under "data". */
    public static class NameInputResponse extends LoginResponse<UserDetails> {
    }
}
