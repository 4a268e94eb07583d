/*
 * Shows a list of strings as numbered rows, each with its text, a 1-based index and a delete
 * control that removes that entry from the list in place. The adapter edits the same list object
 * it was given, so any code holding that list sees the deletions. A loading holder gets only an
 * indeterminate progress bar instead.
 */
package com.soldedor.teacherlanding.tlanding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public class FileListAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Keeps a reference to the caller's list rather than a copy, so deletions made here change the
     * caller's list too.
     */
    public FileListAdapter(List<String> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout for every viewType, not attached to parent, because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacherfilelist, parent, false);
        return new FileListView(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof FileListView){
            final FileListView fileListView = (FileListView) holder;

            fileListView.setName(items.get(position));
            // The number shown is position + 1, so the first row reads "1.".
            fileListView.setSubtitle((position + 1) + ".");

            fileListView.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's position at click time, because the position captured at
                    // bind time goes stale once an earlier row is removed. NO_POSITION means the
                    // row is no longer in the adapter, so the click is ignored.
                    int pos = fileListView.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.remove(pos);
                    notifyItemRemoved(pos);
                    // rebind the following rows so their numbering is refreshed
                    for (int i=pos; i<items.size(); i++){
                        // For example, deleting index 1 of four rows leaves three, and rows now at
                        // indices 1 and 2 are rebound so they read "2." and "3.".
                        notifyItemChanged(i);
                    }
                }
            });
        }else if(holder instanceof LoadingViewHolder){
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }
}
