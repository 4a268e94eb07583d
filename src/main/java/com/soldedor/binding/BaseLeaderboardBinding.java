package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

/**
 * The leaderboard screen: toolbar include, three scope tabs (my school, my area, all), month
 * spinner, the rank list and the user's own rank row (an item_rank include).
 */
public abstract class BaseLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout myRankLayout;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final RecyclerView rankRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Spinner monthSpinner;
    @NonNull
    public final ToolbarWithMoreBinding toolbar;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvMyArea;
    @NonNull
    public final TextView tvMySchool;
    @NonNull
    public final ItemRankBinding myRank;

    /**
     * 1 highlights my school, 2 my area, 3 all. Boxed, so it may be null.
     */
    @Bindable
    protected Integer selectedTab;

    /**
     * The header and table views (header, imgDropDown, ll, llTop, tableHeader, tvName, tvPoint,
     * tvRank, tvTotalPoint) are mapped but not kept: no code touches them.
     */
    protected BaseLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout myRankLayout, ErrorView errorView, RelativeLayout header,
            ImageView imgDropDown, LinearLayout ll, LinearLayout llTop,
            RecyclerView rankRecyclerView, SwipeRefreshLayout swipeRefresh, Spinner monthSpinner,
            LinearLayout tableHeader, ToolbarWithMoreBinding toolbar, TextView tvAll,
            TextView tvMyArea, TextView tvMySchool, TextView tvName, TextView tvPoint,
            TextView tvRank, TextView tvTotalPoint, ItemRankBinding myRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRankLayout = myRankLayout;
        this.errorView = errorView;
        this.rankRecyclerView = rankRecyclerView;
        this.swipeRefresh = swipeRefresh;
        this.monthSpinner = monthSpinner;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.tvAll = tvAll;
        this.tvMyArea = tvMyArea;
        this.tvMySchool = tvMySchool;
        this.myRank = myRank;
        setContainedBinding(this.myRank);
    }

    public abstract void setSelectedTab(@Nullable Integer selectedTab);
}
