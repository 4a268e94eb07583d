/*
 * Shows one student's usage record, received as JSON in the "use_details" extra and parsed into
 * EcUsageRecord with the app's Gson. initialize sets the toolbar and loads the profile image as a
 * circle with a default placeholder. It then copies the name, grade and six usage counts into
 * their text views; the close button finishes the activity.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class EcUsageDetailActivity extends BaseActivity {

    @BindView(R.id.student_profile_image) ImageView student_profile_image;
    @BindView(R.id.student_name) TextView student_name;
    @BindView(R.id.hw_uses) TextView hw_uses;
    @BindView(R.id.qe_uses) TextView qe_uses;
    @BindView(R.id.pe_uses) TextView pe_uses;
    @BindView(R.id.vl_uses) TextView vl_uses;
    @BindView(R.id.tc_uses) TextView tc_uses;
    @BindView(R.id.mc_uses) TextView mc_uses;
    @BindView(R.id.grade) TextView grade;

    EcUsageRecord usage;

    @Override
    public void initialize() {
        initToolbar("Use Details", null, true);

        // Requires the "use_details" extra to hold the JSON form of an EcUsageRecord; every view
        // below is filled from this one object.
        usage = AppController.fromActivity(getActivity()).getGson()
                .fromJson(getIntent().getStringExtra("use_details"), EcUsageRecord.class);

        // The placeholder default_user shows until the image loads, and dontAnimate skips the fade
        // when it arrives.
        Glide.with(getActivity())
                .load(usage.getImageUrl())
                .apply(((RequestOptions) RequestOptions.circleCropTransform().dontAnimate()).placeholder(R.drawable.default_user))
                .into(student_profile_image);

        student_name.setText(usage.getStudentName());
        grade.setText(usage.getGrade());
        hw_uses.setText(usage.getHwUses());
        qe_uses.setText(usage.getQeUses());
        pe_uses.setText(usage.getPeUses());
        vl_uses.setText(usage.getVlUses());
        tc_uses.setText(usage.getTcUses());
        mc_uses.setText(usage.getMcUses());
    }

    @OnClick(R.id.close)
    void close(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ec_usage_details;
    }

    /**
     * Returns the activity itself, so the base class, Glide and the Gson lookup all get this
     * activity as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
