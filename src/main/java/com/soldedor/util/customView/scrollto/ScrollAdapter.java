/*
 * Shows a list of ScrollItem entries as one-line rows, each displaying the item's year text.
 * Tapping a row reports that item's own index, not its list position, to the listener passed in.
 * Row views are inflated from row_ayear, and the text view is bound through Butter Knife.
 */
package com.soldedor.util.customView.scrollto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

public class ScrollAdapter extends BaseRecyclerAdapter<ScrollItem> {
    ScrollSelectListener clickListener;

    public ScrollAdapter(Activity activity, List<ScrollItem> items, ScrollSelectListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself; the parent is still passed
        // so the row XML's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ayear, parent, false);
        return new ScrollsView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        final ScrollsView holder = (ScrollsView) viewHolder;
        holder.setYear(items.get(position).getYear());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item at the position captured at bind time and forwards its index
                // field, so position 2 holding an item with index 7 reports 7.
                clickListener.onSelect(items.get(position).getIndex());
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ScrollsView extends RecyclerView.ViewHolder {

        @BindView(R.id.date_title)
        TextView year;

        public ScrollsView(View itemView) {
            super(itemView);
            // Fills the annotated year field through the generated binding class; without this
            // call year stays null before setYear uses it.
            ButterKnife.bind(this, itemView);
        }

        public void setYear(String year) {
            this.year.setText(year);
        }
    }
}
