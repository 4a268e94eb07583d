/*
 * Builds a single Button in code and sets it as the whole content view. The URL is read from
 * preferences when the button is tapped, not when the screen opens, so a value stored in between
 * is the one used.
 */
package com.soldedor.auth.updates;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.util.PrefsHelper;

/**
 * Asks for the app update the server announced: its button opens the stored "updateurl".
 */
public class UpdatePage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button update = new Button(this);
        update.setText("A new version is available: update now");
        update.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsHelper.getString(this, "updateurl", "")))));
        setContentView(update);
    }
}
