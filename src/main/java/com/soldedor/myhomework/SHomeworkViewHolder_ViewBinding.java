/*
 * Assigns every view field of an SHomeworkViewHolder from the row layout and clears them again on
 * unbind. The constructor looks each id up as a required view of the stated type, and unbind can
 * run only once per instance.
 */
package com.soldedor.myhomework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class SHomeworkViewHolder_ViewBinding implements Unbinder {
  private SHomeworkViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is of another type, and names
   * the field in the message, so a layout change that drops one of these views fails at binding.
   */
  public SHomeworkViewHolder_ViewBinding(SHomeworkViewHolder target, View source) {
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.objbtn = Utils.findRequiredViewAsType(source, R.id.objbtn, "field 'objbtn'", TextView.class);
    target.dayscount = Utils.findRequiredViewAsType(source, R.id.dayscount, "field 'dayscount'", TextView.class);
    target.daystxt = Utils.findRequiredViewAsType(source, R.id.daystxt, "field 'daystxt'", TextView.class);
    target.assignedby = Utils.findRequiredViewAsType(source, R.id.assignedby, "field 'assignedby'", TextView.class);
    target.assigneddate = Utils.findRequiredViewAsType(source, R.id.assigneddate, "field 'assigneddate'", TextView.class);
    target.hwtitle = Utils.findRequiredViewAsType(source, R.id.hwtitle, "field 'hwtitle'", TextView.class);
    target.hwsub = Utils.findRequiredViewAsType(source, R.id.hwsub, "field 'hwsub'", TextView.class);
    target.subdate = Utils.findRequiredViewAsType(source, R.id.subdate, "field 'subdate'", TextView.class);
    target.dayscontent = Utils.findRequiredViewAsType(source, R.id.dayscontent, "field 'dayscontent'", LinearLayout.class);
    target.teacheimg = Utils.findRequiredViewAsType(source, R.id.teacheimg, "field 'teacheimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before anything else, so a second
    // unbind finds null and throws instead of clearing twice.
    SHomeworkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views; reading a field after unbind
    // gives null.
    target.progress_bar = null;
    target.objbtn = null;
    target.dayscount = null;
    target.daystxt = null;
    target.assignedby = null;
    target.assigneddate = null;
    target.hwtitle = null;
    target.hwsub = null;
    target.subdate = null;
    target.dayscontent = null;
    target.teacheimg = null;
  }
}
