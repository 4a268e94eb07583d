package com.soldedor.landing;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells a parent that the tile's feature ("type") opens on the child's own login.
 */
public class FeaturesInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        info.setPadding(32, 32, 32, 32);
        info.setText("This feature (" + getIntent().getStringExtra("type") + ") is for your child: open it from your child's login.");
        setContentView(info);
    }
}
