/*
 * Binds a leaderboard row. mapBindings fills a six-slot array; the medal, rank and avatar go to
 * ItemOlympiadLeaderboardBinding, and the name and school texts are kept here. setModel stores the
 * model, sets dirty bit 0x1 and requests a rebind, after which executeBindings reads the model
 * once and writes both texts. After construction, every read and write of the dirty flags happens
 * under this binding's lock, since setters and the binding pass can run at different times.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;

/**
 * Binding of item_olympiad_leaderboard (generated form): the player's name (binding_1) and school
 * (binding_2) come from the model; medal, rank and avatar are found by id.
 */
public class ItemOlympiadLeaderboardBinding2 extends ItemOlympiadLeaderboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the three id'd views go in the table. Slots 1 and 2 are filled from the views'
        // binding tags, and slot 0 holds the view whose tag the constructor clears, so the array
        // needs six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMedal, 3);
        sViewsWithIds.put(R.id.tvRank, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
    }

    private final TextView tvName;
    private final TextView tvSchool;

    private long mDirtyFlags = -1L;

    public ItemOlympiadLeaderboardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemOlympiadLeaderboardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvSchool = (TextView) bindings[2];
        this.tvSchool.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind and bit 0x1 for a new model; executeBindings reacts
            // to either.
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
    public void setModel(@Nullable RankPlayerModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, then the views are written outside it. A
        // setModel that arrives meanwhile sets a fresh bit and causes another pass, so it is not
        // lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankPlayerModel player = model;
        String name = null;
        String school = null;
        // Example: after setModel(m) the flags are 0x1; 0x1 & 0x3 is non-zero, so both texts take
        // m's values. A later pass with flags 0 changes nothing, and a null model writes null to
        // both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (player != null) {
                // The name text comes from getIdPlayer, which Gson fills from the JSON key
                // studentname. The school comes from getGroup, filled from schoolname.
                name = player.getIdPlayer();
                school = player.getGroup();
            }
            TextViewBindingAdapter.setText(tvName, name);
            TextViewBindingAdapter.setText(tvSchool, school);
        }
    }
}
