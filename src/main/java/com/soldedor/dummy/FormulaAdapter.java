/*
 * Adapter that shows each string of its list in its own row_mathjax row through a DumyView holder.
 */
package com.soldedor.dummy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

public class FormulaAdapter extends BaseRecyclerAdapter<String> {

    /**
     * The list is stored, not copied, so the caller's list and items are the same object.
     */
    public FormulaAdapter (List<String> chapters) {
        this.items = chapters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mathjax, parent, false);
        return new DumyView(view);
    }

    /**
     * The cast holds because onCreateViewHolder only creates DumyView holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((DumyView) viewHolder).setFormula(items.get(position));
    }
}
