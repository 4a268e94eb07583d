package com.soldedor.profile.addchild;

import androidx.appcompat.app.AppCompatActivity;

/**
 * School list of a district; the landing starts it for result 500 (extras "orgid", "orgname", "orgaddress", "childOrgDistrictId").
 */
public class AddSchoolListActivity extends AppCompatActivity {
}
