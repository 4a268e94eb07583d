/*
 * Fills a challenge card from a ChallengeHistoryModel: the header gets the request status, the
 * subtitle the opponent name and the date text the date. setModel stores the model, marks bit 0
 * and requests a pass, while invalidateAll marks bit 1. executeBindings snapshots and clears the
 * flags under the lock, then writes the three strings if either bit was set. The card root and the
 * views in slots 4 to 8 go to ChallengeHistoryCardBinding's constructor.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.ChallengeHistoryModel;
import com.soldedor.midasecademy.R;

/**
 * Binding of item_challenge_waiting (generated form): a waiting or accepted challenge card. The
 * root card is slot 0, the three tagged texts are slots 1 to 3 and the views with ids follow.
 */
public class ItemChallengeWaitingBinding extends ChallengeHistoryCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHeaderWaiting, 4);
        sViewsWithIds.put(R.id.glWaiting, 5);
        sViewsWithIds.put(R.id.imgStudent, 6);
        sViewsWithIds.put(R.id.imgOpponent, 7);
        sViewsWithIds.put(R.id.viewFooterWaiting, 8);
    }

    @NonNull
    private final TextView textHeader;
    @NonNull
    private final TextView textSubtitle;
    @NonNull
    private final TextView textDate;

    private long mDirtyFlags = -1L;

    public ItemChallengeWaitingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemChallengeWaitingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
        );
        this.cardView.setTag(null);
        this.textHeader = (TextView) bindings[1];
        this.textHeader.setTag(null);
        this.textSubtitle = (TextView) bindings[2];
        this.textSubtitle.setTag(null);
        this.textDate = (TextView) bindings[3];
        this.textDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests with the mask 0x3, so this full-rebind bit redraws the texts
            // just as a model change does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setModel(@Nullable ChallengeHistoryModel model) {
        // Stored before the flag is raised, so the scheduled pass sees the new model. A null model
        // is accepted.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setModel arriving during the pass
            // raises the flag again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeHistoryModel viewModel = model;
        String requestStatus = null;
        String opponentName = null;
        String date = null;
        // Example: after setModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so all three texts
        // are reset.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the three strings stay null and the texts are set to null,
            // clearing any earlier values.
            if (viewModel != null) {
                requestStatus = viewModel.getRequestStatus();
                opponentName = viewModel.getOpponentName();
                date = viewModel.getDate();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, requestStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, opponentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, date);
        }
    }
}
