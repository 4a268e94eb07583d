/*
 * Binds the fragment's recycler view to the view with that id in the inflated layout and clears it
 * on unbind. A missing view or one of another type throws an error that names the field.
 */
package com.soldedor.myclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.soldedor.midasecademy.R;

import butterknife.internal.Utils;

public class MyClassSubjectFragment_ViewBinding implements Unbinder {
  private MyClassSubjectFragment target;

  public MyClassSubjectFragment_ViewBinding(MyClassSubjectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyClassSubjectFragment target = this.target;
    // A second call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
