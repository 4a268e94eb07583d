package com.soldedor.eclasslanding.search;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home search screen, opened from the landing search box with the extra "classid".
 */
public class HomeSearchActivity extends AppCompatActivity {
}
