/*
 * Shows a ranking of players, each with a rank badge, a circular photo and fields bound from the
 * model. Ranks 1 to 3 get gold, silver and bronze medals. Other ranks get a drawable or a "#N"
 * label, depending on the rank type set through setRankType.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.binding.ItemRankBinding;
import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;

import java.util.List;

public class RankPlayerAdapter extends RecyclerView.Adapter<RankPlayerAdapter.RankViewHolder> {

    private List<RankPlayerModel> players;
    private Context context;
    /**
     * Must be set before any row with a rank above 3 is bound, because a null value throws there.
     */
    private String rankType;
    public RankPlayerAdapter(Context context, List<RankPlayerModel> players) {
        this.context = context;
        this.players = players;
    }

    public RankViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        ItemRankBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_rank, viewGroup, false);
        return new RankViewHolder(binding);
    }


    /**
     * Chooses between the "SCHOOL" badge rules and the others; the adapter does not rebind any
     * rows itself when this changes.
     */
    public void setRankType(String type){
        this.rankType = type;
    }

    public void bindRank(@NonNull RankPlayerAdapter.RankViewHolder holder, final int i) {

        // The holder is kept out of the recycled pool, so the medal and rank visibility set below
        // is not reused for another player's row.
        holder.setIsRecyclable(false);
        RankPlayerModel model = players.get(i);

        // The top three get their medals whatever the rank type is.
        if(model.getRank()==1){
            holder.binding.imageMedal.setImageResource(R.drawable.ic_gold);
        }else if(model.getRank()==2){
            holder.binding.imageMedal.setImageResource(R.drawable.ic_silver);
        }else if(model.getRank()==3){
            holder.binding.imageMedal.setImageResource(R.drawable.ic_bronze);
        }else {
            // Outside "SCHOOL" rankings, ranks 4 and 5 also get their own drawables; in a "SCHOOL"
            // ranking every rank above 3 shows as text.
            if(!rankType.equals("SCHOOL")) {
                if (model.getRank() == 4) {
                    holder.binding.imageMedal.setImageResource(R.drawable.ic_temp_rank_4);
                } else if (model.getRank() == 5) {
                    holder.binding.imageMedal.setImageResource(R.drawable.ic_temp_rank5);
                } else {
                    // Any other rank swaps the image for text, so rank 12 shows "#12".
                    holder.binding.imageMedal.setVisibility(View.GONE);
                    holder.binding.textRank.setVisibility(View.VISIBLE);
                    holder.binding.textRank.setText("#"+model.getRank());
                }
            }else{
                holder.binding.imageMedal.setVisibility(View.GONE);
                holder.binding.textRank.setVisibility(View.VISIBLE);
                holder.binding.textRank.setText("#"+model.getRank());
            }
        }



        // Requests the image at 80×80 pixels, with the default user drawable as placeholder.
        Glide.with(context).load(model.getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.default_user))
                .apply(new RequestOptions().circleCrop().override(80,80))
                .into(holder.binding.imageProfile);
        // The remaining fields come from the layout's data binding on this model.
        holder.binding.setModel(model);

    }



    @Override
    public void onBindViewHolder(@NonNull RankPlayerAdapter.RankViewHolder holder, int i) {
        bindRank(holder, i);
    }

    @NonNull
    @Override
    public RankPlayerAdapter.RankViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }


    class RankViewHolder extends RecyclerView.ViewHolder {

        private ItemRankBinding binding;

        RankViewHolder(ItemRankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
