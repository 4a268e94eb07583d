/*
 * Lists active classes as rows showing a name and an image, and turns a tap on a row into the
 * hosting activity's result. On a tap, the row's id and name are saved as string preferences. An
 * Intent is then built with the row's id, name and image, plus the child and class values read
 * from static fields of ChildActiveClassActivity. That Intent is set as RESULT_OK and the activity
 * finishes. The adapter keeps the list passed to its constructor by reference, so callers must
 * notify it after changing that list.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Logger;

import java.util.List;

public class ActiveSubjectAdapter extends BaseRecyclerAdapter<ActiveClass> {

    @Override
    public int getItemCount() {
        // The constructor's list must not be null; an empty list simply shows no rows.
        return items.size();
    }

    public ActiveSubjectAdapter(List<ActiveClass> list, Activity activity) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course,
                parent, false);
        // onBindViewHolder casts every holder back to ActiveSubjectView, so the holder type
        // created here must match it.
        RecyclerView.ViewHolder viewHolder = new ActiveSubjectView(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActiveSubjectView view = (ActiveSubjectView) holder;
        view.setCourseName(items.get(position).getName());
        view.loadImage(items.get(position).getImage());
        // The listener reads items at the position captured at bind time, so the list must not be
        // reordered between binding and the tap unless the rows are rebound.
        view.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // store the chosen class and hand it back to the calling activity
                Intent i = new Intent();
                // The preferences are written before finish(), so the chosen class outlives this
                // activity under keys that differ from the Intent's extra names.
                setStringPref(activity, "childtempclassid", items.get(position).getId());
                setStringPref(activity, "temporaryclassName", items.get(position).getName());


                // This local is used only in the log line; the "class" extra below reads the
                // static field again.
                String className = ChildActiveClassActivity.className;
                Logger.log("-------------" + className + "---------------- class"+items.get(position).getName()+" " +
                        "--------------->"+getStringPref(activity, "temporaryclassName"));
                i.putExtra("classid", items.get(position).getId());
                i.putExtra("classname", items.get(position).getName());
                i.putExtra("classimage", items.get(position).getImage());
                // These four extras come from ChildActiveClassActivity's static fields rather than
                // from the tapped row, so they carry whatever that activity last stored.
                i.putExtra("child", ChildActiveClassActivity.childName);
                i.putExtra("childid", ChildActiveClassActivity.childId);
                i.putExtra("class", ChildActiveClassActivity.className);
                i.putExtra("image", ChildActiveClassActivity.imageUrl);
                // finish() follows so the caller receives this result.
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            }
        });
    }
}
