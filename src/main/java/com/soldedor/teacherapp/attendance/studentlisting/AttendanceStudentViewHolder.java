/*
 * Holds the views of one student row: the name, an optional roll number line, a round photo and
 * the attendance button group. The constructor loads the fonts from assets and finds the views.
 * The adapter then calls setName, setRollNumber and loadPhoto on each bind. The roll line is built
 * as one styled string, with the label in the regular face and the value in the light face.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.AttendanceButton;
import com.soldedor.util.CircleTransform;
import com.soldedor.util.CustomTypefaceSpan;
import com.squareup.picasso.Picasso;

public class AttendanceStudentViewHolder extends RecyclerView.ViewHolder {

    public String rollNo = "";
    /**
     * All three faces are read from assets each time a holder is created.
     */
    Typeface lightFont;
    Typeface boldFont;
    Typeface regularFont;
    public View view;


    private TextView subjectText;
    private TextView nameText;
    private ImageView photoView;
    public AttendanceButton attendanceButton;

    public AttendanceStudentViewHolder(View itemView) {
        super(itemView);
        this.lightFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        this.boldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        this.regularFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        this.view = itemView;

        // This view shows the roll number line, not a subject.
        subjectText = (TextView) itemView.findViewById(R.id.msubname);
        nameText = (TextView) itemView.findViewById(R.id.mname);
        photoView = (ImageView) itemView.findViewById(R.id.mimage);
        attendanceButton = (AttendanceButton) itemView.findViewById(R.id.att_btn);

        nameText.setTypeface(regularFont);
        subjectText.setTypeface(lightFont);
    }

    /**
     * Both arguments must be non-null. Example: "Roll No.: " and "12" give a 12-character string,
     * regular over 0 to 10 and light over 10 to 12.
     */
    public Spannable buildStyledText(String subjectTitle, String className) {
        Spannable word1 = new SpannableString(subjectTitle + className);
        word1.setSpan(new CustomTypefaceSpan("sans-serif", regularFont), 0, subjectTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word1.setSpan(new CustomTypefaceSpan("sans-serif", lightFont), subjectTitle.length(), subjectTitle.length() + className.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return word1;
    }

    public void setName(CharSequence text) {
        nameText.setText(text);
    }


    public void setRollNumber(String roll_number) {
        // An empty roll number hides the line so the row collapses. A null one fails, since equals
        // is called on it.
        if (!roll_number.equals("")) {
            subjectText.setVisibility(View.VISIBLE);
            subjectText.setText(buildStyledText("Roll No.: ", roll_number));
        } else
            subjectText.setVisibility(View.GONE);
    }

    public void loadPhoto(String photoUrl) {
        // A null URL shows the default user image.
        if (photoUrl != null) {
            // The photo is cropped to 500 by 500 and drawn as a circle, with the default image
            // shown while it loads.
            Picasso
                    .get()
                    .load(photoUrl)
                    .transform(new CircleTransform(50, 4))
                    .resize(500, 500)
                    .centerCrop()
                    .placeholder(R.drawable.default_user)
                    .into(photoView);
        } else {
            // Cancelling first stops a request from an earlier bind of this recycled view from
            // replacing the default image.
            Picasso.get().cancelRequest(photoView);
            photoView.setImageResource(R.drawable.default_user);
        }
    }
}
