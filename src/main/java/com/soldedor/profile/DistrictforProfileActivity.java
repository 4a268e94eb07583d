package com.soldedor.profile;

import com.soldedor.auth.location.LocationActivity;

/**
 * School district picker; the landing starts it for result 252 (extras "districtname", "childOrgDistrictId"),
 * which the district list returns.
 */
public class DistrictforProfileActivity extends LocationActivity {
}
