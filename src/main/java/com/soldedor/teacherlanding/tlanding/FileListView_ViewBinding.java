/*
 * Assigns the three row views of FileListView by id when constructed and clears them again in
 * unbind.
 */
package com.soldedor.teacherlanding.tlanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class FileListView_ViewBinding implements Unbinder {
  private FileListView target;

  public FileListView_ViewBinding(FileListView target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.mno = Utils.findRequiredViewAsType(source, R.id.mno, "field 'mno'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second unbind call hits the null check and throws instead of clearing twice.
    FileListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
    target.mno = null;
    target.delete = null;
  }
}
