/*
 * Feeds a list of HTML strings into a RecyclerView, one row per string, each shown through a
 * KeypointView. The list is kept by reference, so the owning fragment refills it and then calls
 * notifyDataSetChanged.
 */
package com.soldedor.eclass.keypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;
import java.util.List;

public class KeyPointAdapter extends BaseRecyclerAdapter<String> {

    private final int TYPE_KEYPOINT = 0;
    private final int TYPE_HEADER = 1;

    KeyPointsFragment fragment;
    /**
     * The list is stored, not copied, so the fragment's later changes to it appear after a notify.
     */
    public KeyPointAdapter(List<String> items,KeyPointsFragment fragment){
        this.fragment = fragment;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_KEYPOINT){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_keypoint, parent, false);
            return new KeypointView(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holders.add(holder);
        if (holder instanceof KeypointView) {
            KeypointView keypointView = (KeypointView) holder;
            // Renders the string at this position as HTML inside the row's web view.
            keypointView.renderText(items.get(position));
        }
    }

    ArrayList<RecyclerView.ViewHolder> holders = new ArrayList<>();
    @Override
    public int getItemViewType(int position) {
        // Every position reports the key point type, so onCreateViewHolder always takes the
        // inflating branch.
        return TYPE_KEYPOINT;
    }
}
