/*
 * Binds a ChallengeHistoryModel to a status item layout with twelve view slots. setModel stores
 * the model and sets a dirty bit. executeBindings copies the request status, full name, date,
 * getCetakId value and score into five text views. textStatus is resolved but never receives text
 * here. The dirty-flag long is shared by all methods and guarded by synchronized(this).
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

public class ChallengeStatusItemBindingImpl extends ChallengeStatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root card and slots 1 to 5 are tagged text views; the ids fill slots 6 to
        // 11, hence the count of 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.viewHeader, 7);
        sViewsWithIds.put(R.id.tvStatus, 8);
        sViewsWithIds.put(R.id.gl1, 9);
        sViewsWithIds.put(R.id.imgStudent, 10);
        sViewsWithIds.put(R.id.imgOpponent, 11);
    }


    // views
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final TextView textDetails;
    @NonNull
    private final TextView textDate;
    @NonNull
    private final TextView textScore;

    public ChallengeStatusItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChallengeStatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, contentLayout gets the header view (slot 6), footerLayout the viewHeader
        // view (slot 7), textPoints the tagged slot 3 and textStatus the tvStatus view (slot 8).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
        );
        // Clears binding tags on the five tagged text views and the root card; textStatus was
        // found by id, so it has no tag to clear.
        this.cardView.setTag(null);
        this.textTitle = (TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textDetails = (TextView) bindings[2];
        this.textDetails.setTag(null);
        this.textDate = (TextView) bindings[4];
        this.textDate.setTag(null);
        this.textScore = (TextView) bindings[5];
        this.textScore.setTag(null);
        this.textPoints.setTag(null);
        setRootTag(root);
        // Guarantees an initial pass, so all five texts hold values even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 alone; any earlier bits are dropped, but the 0x3 mask still triggers a full
            // refresh.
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
        // Stores the model and sets bit 0x1; from 0x0 the flags become 0x1, which passes the 0x3
        // check on the next pass.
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
            // Reads and zeroes the flags together under the lock, so a change arriving later sets
            // a new bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldedor.challenge.models.ChallengeHistoryModel viewModel = model;
        java.lang.String viewModelCetakId = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelGetRequestStatus = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelGetScore = null;
        java.lang.String viewModelGetDate = null;
        java.lang.String viewModelFullName = null;
        // With first name A and last name B the details read "A B"; with a null model every getter
        // is skipped and they read "null null".
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelCetakId = viewModel.getCetakId();
                viewModelFirstName = viewModel.getFirstName();
                viewModelGetRequestStatus = viewModel.getRequestStatus();
                viewModelLastName = viewModel.getLastName();
                viewModelGetScore = viewModel.getScore();
                viewModelGetDate = viewModel.getDate();
            }
            // both parts are joined even when they are null
            viewModelFullName = viewModelFirstName + " " + viewModelLastName;
        }
        // textScore shows the getCetakId value and textPoints shows getScore.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelGetRequestStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetails, viewModelFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, viewModelGetDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScore, viewModelCetakId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPoints, viewModelGetScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
