/*
 * The constructor looks up each of StudentProfileFragment's views in the inflated source and
 * assigns it to the matching field, then attaches debounced click listeners for logout and
 * request_pword. unbind nulls the same fields and can succeed only once. Most profile rows are
 * IconView; the other fields are the plain widget types cast here.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.IconView;

/**
 * Binds each field of StudentProfileFragment by layout id; logout and request_pword call their
 * click methods.
 */
public class StudentProfileFragment_ViewBinding implements Unbinder {
  private StudentProfileFragment target;

  public StudentProfileFragment_ViewBinding(final StudentProfileFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks any of these ids or holds a view of another type, the lookup throws at
    // bind time with the quoted field name, so the layout and the fields must change together.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.request_pword_block = Utils.findRequiredViewAsType(source, R.id.request_pword_block, "field 'request_pword_block'", CardView.class);
    target.edit_image = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'edit_image'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", IconView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", IconView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", IconView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", IconView.class);
    target.blood = Utils.findRequiredViewAsType(source, R.id.blood, "field 'blood'", IconView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", IconView.class);
    target.parentname = Utils.findRequiredViewAsType(source, R.id.parentname, "field 'parentname'", IconView.class);
    target.parentmob = Utils.findRequiredViewAsType(source, R.id.parentmob, "field 'parentmob'", IconView.class);
    target.studentcode = Utils.findRequiredViewAsType(source, R.id.studentcode, "field 'studentcode'", IconView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", IconView.class);
    target.schoolname = Utils.findRequiredViewAsType(source, R.id.schoolname, "field 'schoolname'", IconView.class);
    target.schooladdress = Utils.findRequiredViewAsType(source, R.id.schooladdress, "field 'schooladdress'", IconView.class);
    target.classname = Utils.findRequiredViewAsType(source, R.id.classname, "field 'classname'", IconView.class);
    target.classcode = Utils.findRequiredViewAsType(source, R.id.classcode, "field 'classcode'", IconView.class);
    // holderLogout is taken as a plain View, so any widget type works for that id.
    target.holderLogout = Utils.findRequiredView(source, R.id.holderLogout, "field 'holderLogout'");
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", Button.class);
    target.parentsection = Utils.findRequiredViewAsType(source, R.id.parentsection, "field 'parentsection'", CardView.class);
    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.mDistrict, "field 'mDistrict'", IconView.class);
    target.mMunicipality = Utils.findRequiredViewAsType(source, R.id.mMunicipality, "field 'mMunicipality'", IconView.class);
    target.mWard = Utils.findRequiredViewAsType(source, R.id.mWard, "field 'mWard'", IconView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", IconView.class);
    // logout is looked up again for its listener; it is the same view as the field above, so a
    // click reaches endActivity.
    view = Utils.findRequiredView(source, R.id.logout, "method 'endActivity'");
    // Debouncing means a quick double tap on logout calls endActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.endActivity();
      }
    });
    // request_pword has only a click binding and no field, while request_pword_block above has a
    // field and no click.
    view = Utils.findRequiredView(source, R.id.request_pword, "method 'request_pword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.request_pword();
      }
    });
  }

  @Override
  public void unbind() {
    StudentProfileFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 28 fields the constructor set; the listeners stay on the views, and only the
    // fragment's references are dropped.
    target.scroll_view = null;
    target.loading_spinner = null;
    target.error_msg = null;
    target.user_image = null;
    target.request_pword_block = null;
    target.edit_image = null;
    target.user_name = null;
    target.mobile = null;
    target.email = null;
    target.dob = null;
    target.gender = null;
    target.blood = null;
    target.username = null;
    target.parentname = null;
    target.parentmob = null;
    target.studentcode = null;
    target.district = null;
    target.schoolname = null;
    target.schooladdress = null;
    target.classname = null;
    target.classcode = null;
    target.holderLogout = null;
    target.logout = null;
    target.parentsection = null;
    target.mDistrict = null;
    target.mMunicipality = null;
    target.mWard = null;
    target.mAddress = null;
  }
}
