/*
 * Maps a question layout into QuestionBinding2's fields and tracks pending rebinds. The public
 * constructor collects seven slots with mapBindings. The private one casts slots 1 to 6 for the
 * base class and keeps slot 0 as the root RelativeLayout, then sets the root tag and calls
 * invalidateAll to schedule a first pass. Rebinds only clear dirtyFlags, since the layout binds no
 * expressions.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

import im.delight.android.webview.AdvancedWebView;

public class QuestionBindingImpl extends QuestionBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewQuestion, 1);
    sViewsWithIds.put(R.id.que, 2);
    sViewsWithIds.put(R.id.wvQuestion, 3);
    sViewsWithIds.put(R.id.viewQuestionImage, 4);
    sViewsWithIds.put(R.id.imgQuestion, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public QuestionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private QuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (R.id.que) becomes questionHolder and slot 4 (R.id.viewQuestionImage) becomes
    // questionImageHolder; both are RelativeLayouts, so swapping these casts would still compile
    // and put the views in the wrong fields.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[6]
        , (CardView) bindings[1]
        , (RelativeLayout) bindings[4]
        , (AdvancedWebView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
