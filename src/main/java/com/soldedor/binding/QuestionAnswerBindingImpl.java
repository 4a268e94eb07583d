/*
 * Binds a question-answer layout and restyles two text views from the status value. setStatus
 * stores the value, raises dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags under the lock. When either bit is set, it then
 * picks a background and a text colour for tvTitle and for tvNumber.
 */
package com.soldedor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.soldedor.midasecademy.R;

public class QuestionAnswerBindingImpl extends QuestionAnswerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewQuestion, 3);
    sViewsWithIds.put(R.id.que, 4);
    sViewsWithIds.put(R.id.tvQuestion, 5);
    sViewsWithIds.put(R.id.webView, 6);
    sViewsWithIds.put(R.id.viewQuestionImage, 7);
    sViewsWithIds.put(R.id.imgQuestion, 8);
    sViewsWithIds.put(R.id.viewAnswer, 9);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  public QuestionAnswerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root, the two tagged text views at 1 and 2, and the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private QuestionAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[9]
        , (CardView) bindings[3]
        , (RelativeLayout) bindings[7]
        , (WebView) bindings[6]
        );
    // Slots 1 and 2 are absent from sViewsWithIds, so these views were found by their binding
    // tags, which are cleared once mapping is done.
    this.tvNumber.setTag(null);
    this.tvTitle.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
  public void setStatus(@Nullable java.lang.Integer Status) {
    // The value is stored before bit 0x1 is raised, so the rebind this call triggers reads the new
    // value.
    this.mStatus = Status;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step means a setStatus that arrives during a
      // rebind raises a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer Status = mStatus;
    Drawable numberBackground = null;
    int numberTextColor = 0;
    int titleTextColor;
    Drawable titleBackground;
    // status 1 highlights tvTitle, status 2 highlights tvNumber
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns a null status into 0, which matches neither 1 nor 2, so both views get the
      // outline drawable and colorPrimaryDark text.
      int unboxedStatus = ViewDataBinding.safeUnbox(Status);
      boolean statusIsOne = unboxedStatus == 1;
      boolean statusIsTwo = unboxedStatus == 2;
      if ((dirtyFlags & 0x3L) != 0) {
        if (statusIsOne) {
          dirtyFlags = dirtyFlags | 0x8L | 0x200L;
        } else {
          dirtyFlags = dirtyFlags | 0x4L | 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (statusIsTwo) {
          dirtyFlags = dirtyFlags | 0x20L | 0x80L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L | 0x40L;
        }
      }
      // Example: status 1 gives tvTitle drawable_primary_color with white text and leaves tvNumber
      // outlined in colorPrimaryDark; status 2 swaps the roles; any other value, such as 3,
      // outlines both.
      titleBackground = statusIsOne ? getDrawableFromResource(tvTitle, R.drawable.drawable_primary_color) : getDrawableFromResource(tvTitle, R.drawable.outline);
      titleTextColor = statusIsOne ? getColorFromResource(tvTitle, R.color.white) : getColorFromResource(tvTitle, R.color.colorPrimaryDark);
      numberTextColor = statusIsTwo ? getColorFromResource(tvNumber, R.color.white) : getColorFromResource(tvNumber, R.color.colorPrimaryDark);
      numberBackground = statusIsTwo ? getDrawableFromResource(tvNumber, R.drawable.drawable_primary_color) : getDrawableFromResource(tvNumber, R.drawable.outline);
    } else {
      // Java needs these assigned on every path; the values never reach the views, because the
      // block below also requires bit 0x1 or 0x2.
      titleBackground = null;
      titleTextColor = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.tvNumber, numberBackground);
      this.tvNumber.setTextColor(numberTextColor);
      ViewBindingAdapter.setBackground(this.tvTitle, titleBackground);
      this.tvTitle.setTextColor(titleTextColor);
    }
  }
}
