/*
 * Adapts a list of StudentItem rows to a RecyclerView with two kinds of row: a student row showing
 * a name, a subtitle and an image, and a spinner row for items whose view type is load. The list
 * is the caller's own object, so the caller adds or removes rows and sends the notify calls.
 */
package com.soldedor.myclass.messenger.seenby;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.options.StudentItem;
import com.soldedor.myclass.messenger.options.StudentViewHolder;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

/*
 * Adapter for the users who have seen a message, with a loading row at the end.
 * */
public class SeenListAdapter extends BaseRecyclerAdapter<StudentItem> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    Activity activity;

    /**
     * Keeps a reference to the list it is given, so changes the owner makes show up after a notify
     * call.
     */
    public SeenListAdapter(Activity activity, List<StudentItem> items) {
        super();
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_student, parent, false);
            return new StudentViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a view type other than the two codes above, and getItemViewType returns
        // no other value.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType() == "load" ? viewTypeLoading : viewTypeItem;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides which binding runs.
        if (holder instanceof StudentViewHolder) {
            StudentViewHolder itemHolder = (StudentViewHolder) holder;
            itemHolder.setName(items.get(position).getName());
            itemHolder.setSubName(items.get(position).getClassName());
            itemHolder.loadImage(items.get(position).getImage());
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder itemHolder = (LoadingViewHolder) holder;
            itemHolder.progressBar.setIndeterminate(true);
        }


    }

}
