/*
 * Binds the leaderboard screen: the constructor maps 20 views and wires two included layouts, a
 * toolbar and a rank row. The single variable, selectedTab, decides which of three tab labels gets
 * the selected background. Setting it marks dirty bit 4 and queues a rebind, while invalidateAll
 * sets bit 8 and also invalidates both included bindings. executeBindings then takes and clears
 * the flags, picks a drawable for each tab, applies the backgrounds and finally runs the included
 * bindings.
 */
package com.soldedor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class LeaderboardBinding extends BaseLeaderboardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Pending changes as bits: 4 means selectedTab changed and 8 means everything must be rebound.
     * All bits are set only until the constructor's invalidateAll replaces the value with 8.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public LeaderboardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns 20 slots (0 to 19), filled from
        // binding tags, the include table and the id table; the private constructor then casts
        // each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    private LeaderboardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot order must match the superclass parameter order: slot 4 is the rank row container,
        // slot 5 the toolbar binding and slot 6 the rank item binding nested inside slot 4. The
        // value 2 is the localFieldCount handed to the base class.
        super(bindingComponent, view, 2, (RelativeLayout)objects[4], (ErrorView)objects[19], (RelativeLayout)objects[7], (ImageView)objects[9], (LinearLayout)objects[14], (LinearLayout)objects[8], (RecyclerView)objects[18], (SwipeRefreshLayout)objects[17], (Spinner)objects[10], (LinearLayout)objects[11], (ToolbarWithMoreBinding)objects[5], (TextView)objects[3], (TextView)objects[2], (TextView)objects[1], (TextView)objects[13], (TextView)objects[15], (TextView)objects[12], (TextView)objects[16], (ItemRankBinding)objects[6]);
        this.myRankLayout.setTag(null);
        this.rootLayout = (RelativeLayout)objects[0];
        this.rootLayout.setTag(null);
        this.tvAll.setTag(null);
        this.tvMyArea.setTag(null);
        this.tvMySchool.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside the 0xc mask tested in executeBindings, so a full rebind
            // recomputes the tab backgrounds even when selectedTab never changed.
            mDirtyFlags = 8L;
        }
        // The included bindings keep their own dirty flags, so they are invalidated here too;
        // otherwise their next pass would have nothing to do.
        this.toolbar.invalidateAll();
        this.myRank.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding's flags or either included binding has any; the own
            // flags are read under the same lock executeBindings uses.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.myRank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedTab(Integer v) {
        this.selectedTab = v;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a setter called while bindings run
            // marks the binding dirty again for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int levelB7 = 0;
        int levelB8 = 0;
        int levelB9 = 0;
        boolean javaLangObjectNull10 = false;
        Integer v = this.selectedTab;
        boolean javaLangObjectNull11 = false;
        Drawable nImageTabViewGetDrawa = null;
        Drawable oImageTabViewGetDrawa = null;
        Drawable pImageTabViewGetDrawa = null;
        // 0xc is bit 8 (full rebind) or bit 4 (tab changed); with neither set, the tab backgrounds
        // are left as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null selectedTab into 0, which matches no tab, so all three labels
            // get the normal background.
            javaLangObjectNull10 = safeUnbox(v) == 2;
            javaLangObjectNull11 = safeUnbox(v) == 3;
            levelB7 = safeUnbox(v) == 1 ? 1 : 0;
            if ((dirtyFlags & 0xcL) != 0) {
                if (javaLangObjectNull10) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (javaLangObjectNull11) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (levelB7 != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            levelB8 = javaLangObjectNull10 ? 1 : 0;
            levelB9 = javaLangObjectNull11 ? 1 : 0;
        }
        // Value 1 selects my school, 2 my area and 3 all. For example, selectedTab = 2 gives
        // tvMyArea the selected drawable and the other two the normal one.
        if ((dirtyFlags & 0xcL) != 0) {
            if (levelB8 != 0) {
                oImageTabViewGetDrawa = getDrawableFromResource(this.tvMyArea, R.drawable.drawable_challenge_selected_tab);
            } else {
                oImageTabViewGetDrawa = getDrawableFromResource(this.tvMyArea, R.drawable.drawable_challenge_normal_tab);
            }
            if (levelB9 != 0) {
                nImageTabViewGetDrawa = getDrawableFromResource(this.tvAll, R.drawable.drawable_challenge_selected_tab);
            } else {
                nImageTabViewGetDrawa = getDrawableFromResource(this.tvAll, R.drawable.drawable_challenge_normal_tab);
            }
            if (levelB7 != 0) {
                pImageTabViewGetDrawa = getDrawableFromResource(this.tvMySchool, R.drawable.drawable_challenge_selected_tab);
            } else {
                pImageTabViewGetDrawa = getDrawableFromResource(this.tvMySchool, R.drawable.drawable_challenge_normal_tab);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.tvAll, nImageTabViewGetDrawa);
            ViewBindingAdapter.setBackground(this.tvMyArea, oImageTabViewGetDrawa);
            ViewBindingAdapter.setBackground(this.tvMySchool, pImageTabViewGetDrawa);
        }
        // After its own views, the pass runs the toolbar and then the rank row binding, each
        // working from its own dirty flags.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.myRank);
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // The toolbar include sits under slot 0 (the root) and fills slot 5 from
        // toolbar_with_more.
        INCLUDES.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{5}, new int[]{R.layout.toolbar_with_more});
        // The rank row include sits inside slot 4, the rank container, and fills slot 6 from
        // item_rank, so myRank lives inside myRankLayout.
        INCLUDES.setIncludes(4, new String[]{"item_rank"}, new int[]{6}, new int[]{R.layout.item_rank});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found only by id take slots 7 to 19, after the tagged views in 0 to 4 and the
        // includes in 5 and 6.
        VIEWS_WITH_IDS.put(R.id.header, 7);
        VIEWS_WITH_IDS.put(R.id.llTop, 8);
        VIEWS_WITH_IDS.put(R.id.imgDropDown, 9);
        VIEWS_WITH_IDS.put(R.id.spinnerMonth, 10);
        VIEWS_WITH_IDS.put(R.id.tableHeader, 11);
        VIEWS_WITH_IDS.put(R.id.tvRank, 12);
        VIEWS_WITH_IDS.put(R.id.tvName, 13);
        VIEWS_WITH_IDS.put(R.id.ll, 14);
        VIEWS_WITH_IDS.put(R.id.tvPoint, 15);
        VIEWS_WITH_IDS.put(R.id.tvTotalPoint, 16);
        VIEWS_WITH_IDS.put(R.id.reload, 17);
        VIEWS_WITH_IDS.put(R.id.recyclerView, 18);
        VIEWS_WITH_IDS.put(R.id.errorView, 19);
    }
}
