/*
 * Shows a list of ChildInfo rows (full name, class, photo) and turns a tap into a selection.
 * selectItem writes the chosen child's class id and class name into prefs through hostActivity,
 * then calls the subclass's onItemSelected with the same position. The list is held by reference,
 * so its owner fills it and calls a notify method to refresh the rows.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;
import com.soldedor.util.PrefsHelper;

import java.util.List;

/**
 * A list of children to choose from. Tapping a row (or selectItem) stores the child's class as the
 * current one and hands the position to onItemSelected, which subclasses implement.
 */
public abstract class CreationOptAdapter extends RecyclerView.Adapter<ChildView> {

    protected Activity hostActivity;
    protected List<ChildInfo> optionList;

    public CreationOptAdapter(Activity activity, List<ChildInfo> options) {
        this.hostActivity = activity;
        this.optionList = options;
    }

    public abstract void onItemSelected(int position);

    /**
     * The given activity replaces hostActivity before the prefs are written, so both writes go
     * through it.
     */
    public void selectItem(Activity activity, int position) {
        hostActivity = activity;
        savePref("childclassid", optionList.get(position).getEClassId());
        savePref("childtempclassName", optionList.get(position).getClassName());
        onItemSelected(position);
    }

    public void savePref(String key, String value) {
        PrefsHelper.putString(hostActivity, key, value);
    }

    @Override
    public ChildView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildView holder, int position) {
        ChildInfo child = optionList.get(position);
        holder.setName(child.getStudentFirstName() + " " + child.getStudentLastName());
        holder.setChildClass(child.getClassName());
        holder.setImage(child.getStudentImage());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time with getAdapterPosition, so it stays correct if
                // rows were added above.
                selectItem(hostActivity, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }
}
