/*
 * Looks up the row's WebView by id and stores it in the holder. unbind clears that field and
 * throws if it is called a second time.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class KeypointView_ViewBinding implements Unbinder {
  private KeypointView target;

  public KeypointView_ViewBinding(KeypointView target, View source) {
    this.target = target;

    // Fails with an exception if the row layout has no view with this id.
    target.questio_text = Utils.findRequiredViewAsType(source, R.id.questio_text, "field 'questio_text'", WebView.class);
  }

  @Override
  public void unbind() {
    KeypointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questio_text = null;
  }
}
