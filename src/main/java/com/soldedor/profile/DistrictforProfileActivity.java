package com.soldedor.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * School district picker; the landing starts it for result 252 (extras "districtname", "childOrgDistrictId").
 */
public class DistrictforProfileActivity extends AppCompatActivity {
}
