/*
 * Shows a list of ChildInfo rows, each inflated from row_child into a ChildView holder. Tapping a
 * row starts MainChangePasswordActivity with that child's user id under "userid". The list is read
 * on every bind and count call, so changes made to it show once the adapter is notified.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;

import java.util.List;

/**
 * The children of ChildListActivity (forgotten password): tapping one opens MainChangePasswordActivity
 * for that child's user id.
 */
public class ChildListAdapter extends RecyclerView.Adapter<ChildView> {

    private final Activity activity;
    private final List<ChildInfo> items;

    public ChildListAdapter(Activity activity, List<ChildInfo> childInfos) {
        this.activity = activity;
        // kept by reference: ChildListActivity refills this list
        this.items = childInfos;
    }

    @Override
    public ChildView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false);
        return new ChildView(view);
    }

    @Override
    public void onBindViewHolder(ChildView holder, int position) {
        ChildInfo child = items.get(position);
        // The name is the first and last name joined by one space. A null part prints as "null",
        // so a missing last name gives "Ann null".
        holder.setName(child.getStudentFirstName() + " " + child.getStudentLastName());
        holder.setImage(child.getStudentImage());
        holder.setChildClass(child.getClassName());
        // The lambda captures this position's child. Rebinding a recycled holder replaces the
        // listener, so a tap always opens the child now shown in that row.
        holder.rootView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, MainChangePasswordActivity.class).putExtra("userid", child.getUserId())));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size, so an empty list shows no rows.
        return items.size();
    }
}
