/*
 * Lists CostPlan entries. A plan whose type is "load" becomes a spinner row, and any other plan
 * becomes a row showing its month and price. getItemViewType picks the view type from the plan,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row according to
 * the holder's class.
 */
package com.soldedor.eclass.activation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public class CostAdapter extends BaseRecyclerAdapter<CostPlan> {
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    public CostAdapter(List<CostPlan> plans) {
        this.items = plans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cost, parent, false);
            return new CostView(view);
        }else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Only reached for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a plan with a null type counts as a normal item
        // instead of throwing.
        return "load".equals(items.get(position).getType())?
                viewTypeLoading:viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof CostView) {
            CostView chapterHolder = (CostView) viewHolder;
            chapterHolder.setMonth(items.get(position).getMonth());
            chapterHolder.setPrice(items.get(position).getPrice());
        } else if (viewHolder instanceof LoadingViewHolder){
            ((LoadingViewHolder)viewHolder).progressBar.setIndeterminate(true);
        }
    }
}
