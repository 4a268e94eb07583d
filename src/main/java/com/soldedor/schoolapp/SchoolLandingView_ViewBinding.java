/*
 * Connects SchoolLandingView's name, img and description fields to views inside a source view, and
 * clears them again on unbind. The constructor looks up each id and fails if a view is missing or
 * has the wrong class. unbind may run only once: it nulls the target, so a second call throws.
 */
package com.soldedor.schoolapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class SchoolLandingView_ViewBinding implements Unbinder {
  private SchoolLandingView target;

  public SchoolLandingView_ViewBinding(SchoolLandingView target, View source) {
    this.target = target;

    target.name=Utils.findRequiredViewAsType(source,R.id.name,"field 'name'",TextView.class);
    target.img=Utils.findRequiredViewAsType(source,R.id.img,"field 'img'",ImageView.class);
    target.description=Utils.findRequiredViewAsType(source,R.id.description,"field 'description'",TextView.class);
  }

  @Override
  public void unbind() {
    SchoolLandingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.img = null;
    target.description = null;
  }
}
