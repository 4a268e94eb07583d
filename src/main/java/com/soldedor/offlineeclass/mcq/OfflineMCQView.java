/*
 * Holds one option row for OfflineMCQAdapter: a label, the option's HTML text, an optional local
 * image and a tick or cross icon. bindOption splits an option into text and a file image,
 * showResult draws a right or wrong state, and getCheckVisibility lets the adapter ask whether a
 * result is already shown.
 */
package com.soldedor.offlineeclass.mcq;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;

import java.io.File;
import java.net.URLDecoder;

public class OfflineMCQView extends RecyclerView.ViewHolder {

    @BindView(R.id.number) TextView number;
    @BindView(R.id.tvOption) public TextView tvOption;
    @BindView(R.id.imgOption) ImageView imgOption;
    @BindView(R.id.ic_check) ImageView ic_check;
    @BindView(R.id.content) View content;
    public View rootView;

    public OfflineMCQView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void setNumberText(String text) {
        number.setText(text);
    }

    public void bindOption(OfflineMCQFragment fragment, String option, Boolean isLastItem) {
        option = AppUtils.replaceMediaUrls(fragment.getHostActivity(), option.trim());
        if (option.contains("file://")) {
            String imageUrl = MiscUtils.substringBetween(option, "file://", "\"");
            if (!option.contains("<br />")) {
                option = MiscUtils.substringBefore(option, "<img");
            } else {
                option = MiscUtils.substringBefore(option, "<br />");
            }
            imgOption.setVisibility(View.VISIBLE);
            DownloadLogger.log("MCQ options file", imageUrl + " ---->>> "
                    + new File(imageUrl).exists());
            // The path is URL-decoded before loading, so escaped characters such as %20 match the
            // file name on disk; the log line records whether the file exists.
            Glide.with(fragment.getHostActivity().getApplicationContext())
                    .load(new File(URLDecoder.decode(imageUrl))).into(imgOption);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous option's image.
            imgOption.setImageDrawable(null);
            imgOption.setVisibility(View.GONE);
        }
        // An option that holds only an image hides the text view completely.
        if (TextUtils.isEmpty(option.trim())) {
            tvOption.setVisibility(View.GONE);
        } else {
            tvOption.setText(Html.fromHtml(option));
            tvOption.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the icon first; "y" shows a green tick and "n" a red cross, matched without regard to
     * case, and each also colours the label background.
     */
    public void showResult(String string) {
        ic_check.setVisibility(View.INVISIBLE);
        try {

            switch (string.toLowerCase()) {
                case "y":
                    ic_check.setImageDrawable(rootView.getResources().getDrawable(R.drawable.tick));
                    ic_check.setColorFilter(ContextCompat.getColor(rootView.getContext(),
                            android.R.color.holo_green_dark));
                    ic_check.setVisibility(View.VISIBLE);
                    number.setBackgroundColor(rootView.getResources().getColor(
                            android.R.color.holo_green_dark));
                    break;
                case "n":
                    ic_check.setImageDrawable(rootView.getResources().getDrawable(R.drawable.cross));
                    ic_check.setColorFilter(ContextCompat.getColor(rootView.getContext(),
                            android.R.color.holo_red_dark));
                    ic_check.setVisibility(View.VISIBLE);
                    number.setBackgroundColor(rootView.getResources().getColor(
                            android.R.color.holo_red_dark));
                    break;
            }
        } catch (NullPointerException e) {
            // A null string makes toLowerCase throw, and that case only restores the label to
            // colorPrimaryDark with the icon hidden.
            number.setBackgroundColor(rootView.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Returns the View visibility constant as text, "0" for VISIBLE, which the adapter checks to
     * see whether the option was already answered.
     */
    public String getCheckVisibility() {
        return String.valueOf(ic_check.getVisibility());
    }
}
