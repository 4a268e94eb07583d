/*
 * Backs one column of the match screen, giving each MatchItem a card row. At most one position is
 * marked selected; that row is drawn raised and gray, while the others stay flat and white. Each
 * row's view is tagged with its position, so touch code can map a row back to its index.
 */
package com.soldedor.eclass.matchthefollow;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchItemAdapter extends BaseRecyclerAdapter<MatchItem> {

    private RecyclerItemClickListener clickListener;
    boolean interactive;

    private Point selectedPoint;

    public Point getSelectedPoint(){
        return selectedPoint;
    }



    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * -1 means no row is selected; any other value is an adapter position.
     */
    private int selectedPosition = -1;

    MatchItemAdapter(Activity activity, ArrayList<MatchItem> items){
        this.activity = activity;
        this.items = items;
    }

    HashMap<Integer,Rect> itemRects = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_the_follow,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ItemViewHolder itemVH = (ItemViewHolder) holder;

        // Selection is checked on every bind, so calling notifyItemChanged is enough to restyle a
        // row.
        if(position == selectedPosition){
            itemVH.card.setCardElevation(AppUtils.dpToPx(activity,24));
            itemVH.card.setCardBackgroundColor(activity.getResources().getColor(R.color.grayUnseen));
        } else {
            itemVH.card.setCardElevation(AppUtils.dpToPx(activity,2));
            itemVH.card.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        // MatchTheFollowingActivity reads this tag as the row's index when a line starts on the
        // row.
        itemVH.itemView.setTag(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView optionText;
        CardView card;
        public ItemViewHolder(View itemView) {
            super(itemView);

            card = (CardView) itemView.findViewById(R.id.holderItem);

            optionText = itemView.findViewById(R.id.tvOption);

        }
    }

    public void setClickListener(RecyclerItemClickListener listener){
        this.clickListener = listener;
    }

    public void setInteractive(boolean interactive){
        this.interactive = interactive;
    }

    /**
     * Repaints only the rows whose look changes. Example: with row 2 selected, passing 0 repaints
     * row 2 and then row 0. Passing -1 afterwards repaints only row 0 and leaves nothing selected.
     */
    public void setSelectedPosition(int position){

        // Clearing when nothing is selected notifies no row.
        if(position == -1){
            if(selectedPosition >= 0) {
                int old = selectedPosition;
                selectedPosition = -1;
                notifyItemChanged(old);
            }
            return;
        }

        int old = selectedPosition;
        selectedPosition = position;
        if(old>=0)
            notifyItemChanged(old);

        notifyItemChanged(selectedPosition);

    }
}
