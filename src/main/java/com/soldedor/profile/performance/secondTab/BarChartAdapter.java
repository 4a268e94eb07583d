/*
 * Shows progress items in a RecyclerView, one row per item. onCreateViewHolder inflates a row
 * layout into a MyViewHolder, and onBindViewHolder takes the item at that position, picks an icon
 * from its type code and fills in the title and time spent. The list is held by reference, so its
 * owner changes it in place and then notifies the adapter, and getItemCount reads its current size
 * each time.
 */
package com.soldedor.profile.performance.secondTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.secondTab.model.ProgressItem;

import java.util.List;

public class BarChartAdapter extends RecyclerView.Adapter {
    /**
     * The same list object the caller passed in, so the caller's later clear and addAll calls show
     * up here after a notify.
     */
    List<ProgressItem> items;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateRow, so this cast to MyViewHolder holds.
        bindRow((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }


    public BarChartAdapter(List<ProgressItem> list, Context context) {
        this.items = list;
        this.context = context;
    }

    public MyViewHolder inflateRow(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_barchart, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public void bindRow(MyViewHolder holder, int position) {
        ProgressItem dataModal = items.get(position);
        // A null type throws NullPointerException in a String switch. KR and PE share an icon, and
        // any other type shows no image.
        switch (items.get(position).getType()) {
            case "QE":
                holder.progress_img.setImageResource(R.drawable.icon_new_qna);
                break;

            case "KR":
                holder.progress_img.setImageResource(R.drawable.icon_new_onlinetut);
                break;

            case "HH":
                holder.progress_img.setImageResource(R.drawable.quesans);
                break;

            case "LT":
                holder.progress_img.setImageResource(R.drawable.learn_time);
                break;

            case "T":
                holder.progress_img.setImageResource(R.drawable.animated);
                break;

            case "PE":
                holder.progress_img.setImageResource(R.drawable.icon_new_onlinetut);
                break;

            default:
                // Clears the icon so a recycled row does not keep the previous item's image.
                holder.progress_img.setImageDrawable(null);
                break;
        }

        // Title and time spent are set for every item, including those of an unknown type.
        holder.progress_title.setText(dataModal.getTitle());
        holder.timespent.setText(dataModal.getTimeSpent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_title)
        TextView progress_title;
        @BindView(R.id.tv_timespent)
        TextView timespent;
        @BindView(R.id.progress_image)
        ImageView progress_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated binding, which throws if the
            // row layout lacks one of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
