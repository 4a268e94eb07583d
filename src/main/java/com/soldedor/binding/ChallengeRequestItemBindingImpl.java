/*
 * Binds a ChallengeHistoryModel to a request item layout. The constructor unpacks ten view slots
 * from the root, and setModel stores the model and sets a dirty bit. executeBindings writes the
 * request status, full name and getCetakId value into three text views; the model's date is not
 * read here. The dirty flags are shared by these methods and guarded by synchronized(this).
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.ChallengeHistoryModel;
import com.soldedor.midasecademy.R;

public class ChallengeRequestItemBindingImpl extends ChallengeRequestItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root card and slots 1 to 3 are the tagged text views; the ids below fill
        // slots 4 to 9, for ten in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerRequest, 4);
        sViewsWithIds.put(R.id.viewHeaderRequest, 5);
        sViewsWithIds.put(R.id.gl4, 6);
        sViewsWithIds.put(R.id.imgStudent, 7);
        sViewsWithIds.put(R.id.btnAccept, 8);
        sViewsWithIds.put(R.id.btnDecline, 9);
    }


    // views
    @NonNull
    private final TextView textHeader;
    @NonNull
    private final TextView textDetails;
    @NonNull
    private final TextView textTime;

    public ChallengeRequestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChallengeRequestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, contentLayout receives the headerRequest view (slot 4) and footerLayout the
        // viewHeaderRequest view (slot 5), while the buttons come from slots 8 and 9.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
        );
        // Removes the binding tags from the mapped views, then marks the root with this binding.
        this.cardView.setTag(null);
        this.textHeader = (TextView) bindings[1];
        this.textHeader.setTag(null);
        this.textDetails = (TextView) bindings[2];
        this.textDetails.setTag(null);
        this.textTime = (TextView) bindings[3];
        this.textTime.setTag(null);
        setRootTag(root);
        // Ensures one pass runs even without a model, leaving the three texts with null-based
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still
            // catches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ChallengeHistoryModel Model) {
        // Sets bit 0x1 after storing the model; for example flags 0x2 become 0x3, still a single
        // pass.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a concurrent setModel from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldedor.challenge.models.ChallengeHistoryModel viewModel = model;
        java.lang.String viewModelCetakId = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelGetRequestStatus = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelFullName = null;
        // With a model whose names are A and B, textDetails shows "A B"; with no model it shows
        // "null null".
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelCetakId = viewModel.getCetakId();
                viewModelFirstName = viewModel.getFirstName();
                viewModelGetRequestStatus = viewModel.getRequestStatus();
                viewModelLastName = viewModel.getLastName();
            }
            // both parts are joined even when they are null
            viewModelFullName = viewModelFirstName + " " + viewModelLastName;
        }
        // textTime receives the getCetakId value, not a date.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, viewModelGetRequestStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetails, viewModelFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, viewModelCetakId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
