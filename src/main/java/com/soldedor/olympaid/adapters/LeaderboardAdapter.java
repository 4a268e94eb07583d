/*
 * Renders leaderboard rows. A row shows a medal for ranks one to three or a rank label otherwise,
 * a circular avatar loaded by Glide, and its remaining fields through data binding of the player
 * model. The RecyclerView callbacks delegate to inflateViewHolder and bindItem.
 */
package com.soldedor.olympaid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.binding.ItemOlympiadLeaderboardBinding;
import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    private Context context;
    private List<RankPlayerModel> models;

    public LeaderboardAdapter(Context context, List<RankPlayerModel> models) {
        this.context = context;
        // The list is held as given, not copied, so changes to it need a notify call to appear.
        this.models = models;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemOlympiadLeaderboardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_olympiad_leaderboard, parent, false);
        return new ViewHolder(binding);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Rows are kept out of recycling because the branch for ranks above three hides the medal
        // and shows the rank label, and the first three branches never undo that. A reused row for
        // rank 1 would otherwise show no medal.
        holder.setIsRecyclable(false);
        RankPlayerModel player = models.get(position);

        // The top three ranks get a medal, the rest show their rank number
        if (player.getRank() == 1) {
            holder.binding.ivMedal.setImageResource(R.drawable.ic_gold);
        } else if (player.getRank() == 2) {
            holder.binding.ivMedal.setImageResource(R.drawable.ic_silver);
        } else if (player.getRank() == 3) {
            holder.binding.ivMedal.setImageResource(R.drawable.ic_bronze);
        } else {
            holder.binding.ivMedal.setVisibility(View.GONE);
            holder.binding.tvRank.setVisibility(View.VISIBLE);
            holder.binding.tvRank.setText("#"+player.getRank());
        }

        // The default avatar shows until the image loads; the result is cropped to a circle at 80
        // by 80 pixels.
        Glide.with(context).load(player.getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.default_user))
                .apply(new RequestOptions().circleCrop().override(80, 80))
                .into(holder.binding.ivAvatar);

        // The remaining row fields come from the bound model.
        holder.binding.setModel(player);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemOlympiadLeaderboardBinding binding;

        ViewHolder(ItemOlympiadLeaderboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
