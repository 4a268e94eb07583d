/*
 * Shows a user's gift orders in a RecyclerView, turning each order's point value into counts of
 * gold, silver and bronze coins and styling a status button by order state. The constructor reads
 * the medal point settings once through DbSyncHelper and keeps them in three fields that every
 * bind uses. onBindViewHolder fills name, date and icon, splits the points greedily from the
 * largest medal down, and picks the button's text and look from the status. Taps on the button
 * reach the listener given to setItemClickListener, and only for orders whose status is Requested.
 */
package com.soldedor.pointnreward;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

class OrderAdapter extends BaseRecyclerAdapter<GiftRequestModel> {
    /**
     * Null until setItemClickListener is called; button taps before then are dropped.
     */
    private RecyclerItemClickListener itemClickListener;
    /**
     * Point settings per medal, set in the constructor. If any stays null, the coin split in
     * onBindViewHolder throws and its catch hides every coin view.
     */
    private MedalModel goldConfig = null;
    private MedalModel bronzeConfig = null;
    private MedalModel silverConfig = null;

    OrderAdapter(Activity activity, List<GiftRequestModel> items) {
        this.activity = activity;
        this.items = items;

        DbSyncHelper dbSyncHelper = new DbSyncHelper();
        List<MedalModel> medalModels = dbSyncHelper.getRewardModels();

        // Medal id "1" is gold and "2" is silver. Any other id is taken as bronze, and when
        // several rows map to one medal the last one read wins.
        for (MedalModel medalModel : medalModels) {
            if (medalModel.getMedalId().equalsIgnoreCase("1"))
                goldConfig = medalModel;
            else if (medalModel.getMedalId().equalsIgnoreCase("2"))
                silverConfig = medalModel;
            else
                bronzeConfig = medalModel;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        ViewHolder holder = (ViewHolder) viewHolder;
        GiftRequestModel requestModel = items.get(position);

        holder.tvItemName.setText(requestModel.getGiftName());
        holder.tvOrderDate.setText(requestModel.getRequestedDateTime());
        // Glide loads the icon into the row's ImageView asynchronously, tied to the activity.
        Glide.with(activity)
                .load(requestModel.getGiftIcon())
                .into(holder.imgItem);

        try {
            // Points arrive as a string; a value that is not numeric throws here and the catch
            // hides all coins.
            Double coin = Double.parseDouble(requestModel.getValueInPoints());

            int goldCount = 0;
            int silverCount = 0;
            int bronzeCount = 0;

            // Greedy split from the biggest medal down. For 2350 points with gold 1000, silver 100
            // and bronze 10, gold takes 2 leaving 350, silver takes 3 leaving 50, and bronze takes
            // 5. A medal is skipped when the remainder is below its value.
            if (coin >= Double.parseDouble(goldConfig.getPoints())) {
                goldCount = (int) (coin / Double.parseDouble(goldConfig.getPoints()));
                coin = coin % Double.parseDouble(goldConfig.getPoints());
            }

            if (coin >= Double.parseDouble(silverConfig.getPoints())) {
                silverCount = (int) (coin / Double.parseDouble(silverConfig.getPoints()));
                coin = coin % Double.parseDouble(silverConfig.getPoints());
            }

            if (coin >= Double.parseDouble(bronzeConfig.getPoints())) {
                bronzeCount = (int) (coin / Double.parseDouble(bronzeConfig.getPoints()));
                Double.parseDouble(bronzeConfig.getPoints());
            }

            // Visibility is set in both branches because holders are recycled. A row with no gold
            // must hide views that a previous row made visible.
            if (goldCount > 0) {
                holder.imgGold.setVisibility(View.VISIBLE);
                holder.tvCoinGold.setText(String.valueOf(goldCount));
                holder.tvCoinGold.setVisibility(View.VISIBLE);
            } else {
                holder.imgGold.setVisibility(View.GONE);
                holder.tvCoinGold.setVisibility(View.GONE);
            }

            if (silverCount > 0) {
                holder.imgSilver.setVisibility(View.VISIBLE);
                holder.tvCoinSilver.setText(String.valueOf(silverCount));
                holder.tvCoinSilver.setVisibility(View.VISIBLE);
            } else {
                holder.imgSilver.setVisibility(View.GONE);
                holder.tvCoinSilver.setVisibility(View.GONE);
            }

            if (bronzeCount > 0) {
                holder.imgBronze.setVisibility(View.VISIBLE);
                holder.tvCoinBronze.setText(String.valueOf(bronzeCount));
                holder.tvCoinBronze.setVisibility(View.VISIBLE);
            } else {
                holder.imgBronze.setVisibility(View.GONE);
                holder.tvCoinBronze.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any parse error or missing medal setting leaves the row with no coin views at all
            // rather than partial counts.
            holder.imgGold.setVisibility(View.GONE);
            holder.tvCoinGold.setVisibility(View.GONE);
            holder.imgSilver.setVisibility(View.GONE);
            holder.tvCoinSilver.setVisibility(View.GONE);
            holder.imgBronze.setVisibility(View.GONE);
            holder.tvCoinBronze.setVisibility(View.GONE);
        }

        // Status matching ignores case. Only Requested gets the block_round background and clear
        // icon, since it is the only state onCancelClick acts on. Any status not listed falls
        // through to Order Pending.
        if (requestModel.getStatus().equalsIgnoreCase("Requested")) {
            holder.btnStatus.setText("Cancel Order");
            holder.btnStatus.setBackgroundResource(R.drawable.block_round);
            holder.btnStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clear_white_24dp, 0, 0, 0);
            holder.btnStatus.setTextColor(Color.WHITE);
        } else if (requestModel.getStatus().equalsIgnoreCase("Accepted")) {
            holder.btnStatus.setText("Order Accepted");
            holder.btnStatus.setBackgroundResource(R.drawable.button_rounded_corners_rectangle);
            holder.btnStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_primary_24dp, 0, 0, 0);
            holder.btnStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        } else if (requestModel.getStatus().equalsIgnoreCase("Delivered")) {
            holder.btnStatus.setText("Order Delivered");
            holder.btnStatus.setBackgroundResource(R.drawable.button_rounded_corners_rectangle);
            holder.btnStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_primary_24dp, 0, 0, 0);
            holder.btnStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        } else if (requestModel.getStatus().equalsIgnoreCase("Cancelled")) {
            holder.btnStatus.setText("Order Cancelled");
            holder.btnStatus.setBackgroundResource(R.drawable.button_rounded_corners_rectangle);
            holder.btnStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_primary_24dp, 0, 0, 0);
            holder.btnStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        } else {
            holder.btnStatus.setText("Order Pending");
            holder.btnStatus.setBackgroundResource(R.drawable.button_rounded_corners_rectangle);
            holder.btnStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_primary_24dp, 0, 0, 0);
            holder.btnStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Field names must match what OrderAdapter$ViewHolder_ViewBinding assigns by id when
     * ButterKnife.bind runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgItem)
        ImageView imgItem;
        @BindView(R.id.tvOrderDate)
        TextView tvOrderDate;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.imgBronze)
        ImageView imgBronze;
        @BindView(R.id.tvCoinBronze)
        TextView tvCoinBronze;
        @BindView(R.id.imgSilver)
        ImageView imgSilver;
        @BindView(R.id.tvCoinSilver)
        TextView tvCoinSilver;
        @BindView(R.id.imgGold)
        ImageView imgGold;
        @BindView(R.id.tvCoinGold)
        TextView tvCoinGold;
        @BindView(R.id.btnStatus)
        Button btnStatus;

        ViewHolder(View view) {
            super(view);
            // Must run before the next line, which dereferences btnStatus.
            ButterKnife.bind(this, view);

            btnStatus.setOnClickListener(view1 -> onCancelClick(view1));
        }

        // Only orders still in "Requested" state can be cancelled
        private void onCancelClick(View view) {

            // getAdapterPosition returns NO_POSITION while the item is being removed or a layout
            // is pending, so the tap is ignored then.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            // Status is read from items at tap time, not from the last bind. The listener receives
            // null as its third argument.
            if (items.get(position).getStatus().equalsIgnoreCase("Requested")) {
                if (itemClickListener != null)
                    itemClickListener.onRecyclerViewItemClick(position, view, null);
            }

        }


    }
}
