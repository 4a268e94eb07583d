/*
 * Binds a RankPlayerModel to a ranking row. setModel stores the model and marks it dirty, and
 * executeBindings reads the group, level, class, id and image strings from it and writes them into
 * five text views. Two dirty bits are used, 1 for the model and 2 for a full invalidate, and
 * either one triggers the same writes. Views with ids occupy slots 6 to 10, while slots 1 to 5
 * hold text views that have no entry in the id table.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;

public class RankPlayerItemBinding extends ItemRankBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id entries start at slot 6 because slots 1 to 5 are taken by views located without an id
        // entry.
        sViewsWithIds.put(R.id.rl, 6);
        sViewsWithIds.put(R.id.imgRank, 7);
        sViewsWithIds.put(R.id.tvRank, 8);
        sViewsWithIds.put(R.id.imgProfile, 9);
        sViewsWithIds.put(R.id.ll, 10);
    }
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public RankPlayerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RankPlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[7], (LinearLayout) bindings[10], (RelativeLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[5]);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        // The five text views that executeBindings fills have their tags cleared after lookup,
        // like the root.
        tvClass.setTag(null);
        tvIdPlayer.setTag(null);
        tvPlayerLevel.setTag(null);
        tvImagePlayer.setTag(null);
        tvGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit, distinct from the model bit 1, so the mask of 3
            // in executeBindings catches either.
            mDirtyFlags = 2;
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
    public void setModel(RankPlayerModel model) {
        this.model = model;
        synchronized (this) {
            // The field is written before the lock is taken; the dirty bit set under the lock is
            // what tells the next pass to reread it. For example, after construction the flags are
            // 2, and setModel makes them 3.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setModel arriving during the
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankPlayerModel playerModel = model;
        String stringGroupP2 = null;
        String stringPlayerLevelP2 = null;
        String stringSchoolNameP2 = null;
        String stringImagePlayerP2 = null;
        String stringIdPlayerP2 = null;

        if ((dirtyFlags & 3) != 0) {


            // With no model all five strings stay null; the class prefix below then yields the
            // text "Class null", and the other four views get null text.
            if (playerModel != null) {
                stringGroupP2 = playerModel.getGroup();
                stringPlayerLevelP2 = playerModel.getPlayerLevel();
                stringSchoolNameP2 = playerModel.getPlayerClass();
                stringIdPlayerP2 = playerModel.getIdPlayer();
                stringImagePlayerP2 = playerModel.getImage();
            }
            // the prefix is applied even when there is no model
            stringSchoolNameP2 = "Class " + stringSchoolNameP2;
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(tvClass, stringSchoolNameP2);
            TextViewBindingAdapter.setText(tvIdPlayer, stringIdPlayerP2);
            TextViewBindingAdapter.setText(tvPlayerLevel, stringPlayerLevelP2);
            TextViewBindingAdapter.setText(tvImagePlayer, stringImagePlayerP2);
            TextViewBindingAdapter.setText(tvGroup, stringGroupP2);
        }
    }
}
