/*
 * Holds the views of one student or disabled-user row and fills them. The constructor looks up the
 * name, sub-name, avatar and container views, then applies fonts loaded from the app's assets. The
 * setters are called by StudentListAdapter on each bind. They set the text, hide an empty
 * sub-name, load the avatar through Picasso, and colour the row by app-user status.
 */
package com.soldedor.myclass.messenger.options;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.squareup.picasso.Picasso;

public class StudentViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout rowContainer;
    public View rowView;
    Typeface lightFont;
    Typeface boldFont;
    Typeface regularFont;
    private TextView nameView, subNameView;
    private ImageView avatarView;

    public StudentViewHolder(View itemView)
    {
        super(itemView);
        // Each new holder loads its three typefaces from assets again.
        lightFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        this.rowView = itemView;
        subNameView = itemView.findViewById(R.id.msubname);
        nameView = itemView.findViewById(R.id.mname);
        avatarView = itemView.findViewById(R.id.mimage);
        rowContainer = itemView.findViewById(R.id.user_row_container);

        // Both row layouts must contain mname, msubname, mimage and user_row_container, because a
        // missing view leaves a null field and setTypeface or the setters would throw.
        nameView.setTypeface(regularFont);
        subNameView.setTypeface(lightFont);
    }

    public void setName(CharSequence name)
    {
        nameView.setText(name);
    }

    public void setSubName(String convertTime)
    {
        // An empty string hides the sub-name line instead of showing blank text.
        if (!convertTime.equals(""))
        {
            subNameView.setText(convertTime);
        }
        else
        {
            subNameView.setVisibility(View.GONE);
        }
    }

    public void loadImage(String avatar)
    {
        try
        {
            // A null avatar makes avatar.equals throw, and the catch maps it to the same "1" as an
            // empty string, so Picasso always receives a non-empty value, with userp shown while
            // loading.
            if (avatar.equals(null) || avatar.isEmpty())
            {
                avatar = "1";
            }
        }
        catch (NullPointerException e)
        {
            avatar = "1";
        }
        Picasso.get().load(avatar)
                .placeholder(R.drawable.userp)
                .into(avatarView);
    }

    public void setRowColor(String appUser)
    {
        // "y" in any case gives a white row and every other value gives gray; a null appUser would
        // throw here.
        if (appUser.toLowerCase().equals("y"))
        {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(android.R.color.white));
        }
        else
        {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(R.color.gray));
        }
    }
}
