package com.soldedor.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

/**
 * The "ask a question" row at the top of the forum list (row_new_forum): the user's name and
 * picture and a hint; tapping the row starts a new question.
 */
public class NewForumPost extends RecyclerView.ViewHolder {

    private final TextView name;
    private final ImageView image;
    private final TextView hint;
    private final View actions;

    public NewForumPost(View view) {
        super(view);
        name = view.findViewById(R.id.name);
        image = view.findViewById(R.id.image);
        hint = view.findViewById(R.id.hint);
        actions = view.findViewById(R.id.actions);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setImage(String url) {
        Glide.with(itemView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user).error(R.drawable.default_user))
                .into(image);
    }

    public void setHint(String text) {
        hint.setText(text);
    }

    public void setActionsVisible(boolean visible) {
        actions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
