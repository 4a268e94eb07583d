/*
 * Shows the school's district from the "childOrgDistrictId" and "districtname" extras and lets the
 * user change it through DistrictforProfileActivity. Once a district id is set, the button opens
 * AddSchoolListActivity for that district with "callFrom" set to "login". The district label and
 * districtId are the shared state: the picker's result updates both, and the button reads both.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.DistrictforProfileActivity;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.util.customView.SnackbarHelper;

/**
 * School details of a student whose school must be updated (pref "updateschool" is "Y"): the
 * school's district ("districtname", "childOrgDistrictId", changed with the district picker), then
 * the district's school list, where a pick updates the user's school ("login") and opens the landing.
 */
public class SchoolDetailActivity extends BaseActivity {

    /**
     * The request code ties the district picker's result to this screen in onActivityResult.
     */
    static final int DISTRICT_REQUEST = 252;
    TextView district;
    /**
     * Null or blank until a district is known; the school button refuses to continue until then.
     */
    String districtId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("School details", null, false);
        district = findViewById(R.id.district);
        districtId = getIntent().getStringExtra("childOrgDistrictId");
        // The name is only shown when a non-blank id came with it. Otherwise the label keeps its
        // layout text until a district is picked.
        if (districtId != null && !districtId.trim().isEmpty()) {
            district.setText(getIntent().getStringExtra("districtname"));
        }
        district.setOnClickListener(v -> startActivityForResult(new Intent(this, DistrictforProfileActivity.class), DISTRICT_REQUEST));
        findViewById(R.id.btn_school).setOnClickListener(v -> {
            if (districtId == null || districtId.trim().isEmpty()) {
                SnackbarHelper.show(district, "Please select your district.");
                return;
            }
            // The label's current text is passed as "districtname", so it must show the district
            // that districtId refers to.
            startActivity(new Intent(this, AddSchoolListActivity.class).putExtra("callFrom", "login")
                    .putExtra("childOrgDistrictId", districtId).putExtra("districtname", district.getText().toString()));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (not RESULT_OK) keeps the previous district. With RESULT_OK the picker
        // must return data carrying both extras.
        if (resultCode == RESULT_OK && requestCode == DISTRICT_REQUEST) {
            districtId = data.getStringExtra("childOrgDistrictId");
            district.setText(data.getStringExtra("districtname"));
        }
    }
}
