/*
 * Shows the activity_new_parent_landing layout and does nothing else.
 */
package com.soldedor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.midasecademy.R;

public class NewParentLanding extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views are looked up and no listeners are set, so the screen is exactly the inflated
        // layout.
        setContentView(R.layout.activity_new_parent_landing);
    }
}
