/*
 * Binds a ChallengeHistoryModel to a history item layout. The constructor resolves ten view slots
 * from the inflated root, and setModel stores a model and marks it dirty. executeBindings later
 * copies the request status, full name, date and getCetakId value into four text views. A single
 * dirty-flag long links these steps and is only touched inside synchronized(this). invalidateAll
 * forces the same refresh without a new model.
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

public class ChallengeHistoryItemBindingImpl extends ChallengeHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots to views found by id; slot 0 is the root card and slots 1 to 4 are the
        // tagged text views, giving ten slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerCanceled, 5);
        sViewsWithIds.put(R.id.viewHeaderDecline, 6);
        sViewsWithIds.put(R.id.gl3, 7);
        sViewsWithIds.put(R.id.imgStudent, 8);
        sViewsWithIds.put(R.id.imgOpponent, 9);
    }


    // views
    @NonNull
    private final TextView textHeader;
    @NonNull
    private final TextView textSubtitle;
    @NonNull
    private final TextView textDate;
    @NonNull
    private final TextView textScore;

    public ChallengeHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChallengeHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in by position, so contentLayout receives the view under headerCanceled (slot
        // 5) and footerLayout the one under viewHeaderDecline (slot 6).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
        );
        // Clears the binding tags the mapped views carried; setRootTag then stores this binding on
        // the root so it can be found from the view.
        this.cardView.setTag(null);
        this.textHeader = (TextView) bindings[1];
        this.textHeader.setTag(null);
        this.textSubtitle = (TextView) bindings[2];
        this.textSubtitle.setTag(null);
        this.textDate = (TextView) bindings[3];
        this.textDate.setTag(null);
        this.textScore = (TextView) bindings[4];
        this.textScore.setTag(null);
        setRootTag(root);
        // Schedules a first pass at once, so the text views are filled even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 lies inside the 0x3 mask, so the next pass
                // refreshes every text view whatever bits were set before.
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
        // Stores the model, then sets bit 0x1; from flags 0x0 this gives 0x1, and 0x1 & 0x3 is
        // nonzero, so the next pass rewrites all four texts.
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
            // Snapshot and clear happen under one lock, so a setModel during the rest of this
            // method sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every getter below uses the same model, even if the field is
        // replaced meanwhile.
        com.soldedor.challenge.models.ChallengeHistoryModel viewModel = model;
        java.lang.String viewModelCetakId = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelGetRequestStatus = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelGetDate = null;
        java.lang.String viewModelFullName = null;

        // With a null model both name parts stay null and the subtitle reads "null null"; with
        // first name A and last name B it reads "A B".
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelCetakId = viewModel.getCetakId();
                viewModelFirstName = viewModel.getFirstName();
                viewModelGetRequestStatus = viewModel.getRequestStatus();
                viewModelLastName = viewModel.getLastName();
                viewModelGetDate = viewModel.getDate();
            }
            // both parts are joined even when they are null
            viewModelFullName = viewModelFirstName + " " + viewModelLastName;
        }
        // When neither bit is set, no text view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, viewModelGetRequestStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, viewModelFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, viewModelGetDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScore, viewModelCetakId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
