/*
 * Turns the StudentItem list into rows of three kinds. App users, meaning appUser is "y" in any
 * case, get the student layout. Other users get the disabled layout, and both kinds use
 * StudentViewHolder. A row with viewType "load" gets a spinner. Tapping an app-user row opens
 * ChatActivity with the student's details and a channel key. Tapping any other student row shows a
 * snackbar instead.
 */
package com.soldedor.myclass.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.customView.SnackbarHelper2;

import java.util.List;

public class StudentListAdapter extends BaseRecyclerAdapter<StudentItem>
{
    private final int TYPE_STUDENT = 0;
    private final int TYPE_LOADING = 1;
    private final int TYPE_DISABLED = 2;

    private Activity activity;

    StudentListAdapter(Activity activity, List<StudentItem> list)
    {
        // The caller's list is stored as is, so the caller's add, remove and clear calls on that
        // list are what the adapter shows, provided the caller notifies.
        this.items = list;
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_STUDENT)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_student, parent, false);
            return new StudentViewHolder(itemView);
        }
        else if (viewType == TYPE_DISABLED)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_disabled_user, parent, false);
            return new StudentViewHolder(itemView);
        }
        else if (viewType == TYPE_LOADING)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(itemView);
        }
        // getItemViewType returns only the three constants above, so this null is returned only
        // for a view type the adapter never produces.
        return null;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (items.get(position).getViewType()=="load")
        {
            return TYPE_LOADING;
        }
        else if ("y".equalsIgnoreCase(items.get(position).getAppUser()))
        {
            // App users ("y", any case) get the row_student layout.
            return TYPE_STUDENT;
        }
        else
        {
            // Every other non-loading row gets TYPE_DISABLED.
            return TYPE_DISABLED;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Both the student and disabled layouts land here, so both must provide the views
        // StudentViewHolder looks up.
        if (holder instanceof StudentViewHolder)
        {
            ((StudentViewHolder) holder).setName(items.get(position).getName());
            ((StudentViewHolder) holder).setSubName("Roll No: "+items.get(position).getRollNo());

            ((StudentViewHolder) holder).loadImage(items.get(position).getImage());
            ((StudentViewHolder) holder).setRowColor(items.get(position).getAppUser());

            ((StudentViewHolder) holder).rowView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // This is the same case-insensitive "y" test as getItemViewType, so only rows
                    // drawn with the student layout open a chat.
                    if (items.get(position).getAppUser().toLowerCase().equals("y"))
                    {
                        // The host activity's own intent object is reused. Its existing extras,
                        // including chapterId, travel to ChatActivity, and setClass and the added
                        // extras change that same object.
                        Intent intent=activity.getIntent();
                        intent.setClass(view.getContext(), ChatActivity.class);
                        intent.putExtra("mobile",items.get(position).getMobile());
                        intent.putExtra("title",items.get(position).getName());
                        intent.putExtra("chapterId",activity.getIntent().getStringExtra("chapterId"));
                        String teacherAsStuId =getStringPref(view.getContext(), "teacherAsStuId");
                        // The channel key combines the fixed "S" and "00" parts with the
                        // "teacherAsStuId" preference and the tapped student's userId.
                        intent.putExtra("channel",AppUtils.buildKeyWithOrg(view.getContext(), "S", teacherAsStuId, items.get(position).getUserId(), "00"));
                        view.getContext().startActivity(intent);
                    }
                    else
                    {
                        // The snackbar is anchored to the host activity's att_parent view.
                        SnackbarHelper2.showErrorSnackbar(activity,activity.findViewById(R.id.att_parent),"This user is not available on Edulink App.");
                    }
                }
            });
        }
        else if (holder instanceof LoadingViewHolder)
        {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
