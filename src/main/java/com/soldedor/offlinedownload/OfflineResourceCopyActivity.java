package com.soldedor.offlinedownload;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Copy-offline-content screen, opened from the landing drawer.
 */
public class OfflineResourceCopyActivity extends AppCompatActivity {
}
