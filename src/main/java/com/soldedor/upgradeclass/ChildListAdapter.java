/*
 * Shows children as grid cards and opens the class list for a child when its card is tapped. Each
 * bind fills a ChildView with the child's full name, image and class, and attaches a click handler
 * to its container. That handler calls openClassList, which starts ClassListActivity for a result
 * with request code 2, and the hosting activity reads that result.
 */
package com.soldedor.upgradeclass;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;

import java.util.List;

public class ChildListAdapter extends BaseRecyclerAdapter<ChildInfo> {

    private Activity activity;
    private final int VIEW_TYPE_CHILD = 0;
    private final int VIEW_TYPE_PLACEHOLDER = 1;

    ChildListAdapter(Activity activity, List<ChildInfo> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the one child layout.
        return VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false);
        return new ChildView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildView childView = (ChildView) holder;
        childView.downfill.setVisibility(View.VISIBLE);
        // The display name joins first and last name with a space, so "Ana" and "Lee" give "Ana
        // Lee".
        childView.setName(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
        childView.setImage(items.get(position).getStudentImage());
        childView.setChildClass(items.get(position).getClassName());
        // The click handler uses the position captured when this row was bound, not the holder's
        // current adapter position.
        childView.container.setOnClickListener(v -> this.onChildClicked(position, v));
        childView.setIsRecyclable(false);
    }

    private void onChildClicked(int position, View view) {
        openClassList(position);
    }

    public void openClassList(int position) {
        // Sends the child's user id and current class id as extras. Request code 2 is the value
        // UpgradeclassActivity.onActivityResult checks before it acts on the result.
        activity.startActivityForResult(new Intent(activity, ClassListActivity.class)
                        .putExtra("childid", items.get(position).getUserId())
                        .putExtra("highlightClass", items.get(position).getEClassId()),
                2);
    }
}
