/*
 * Holds one chapter row's views and that row's download state. ButterKnife.bind fills the
 * annotated fields when the holder is created. The adapter sets the text, lock and button
 * visibility, and the secondary progress bar. The holder stored as the adapter's currentHolder
 * also carries the run's progress dialog, current file index and request id.
 */
package com.soldedor.download.chapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoadingDialog;

public class DownloadViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.progress_txt)
    TextView progress_txt;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    @BindView(R.id.list_btn)
    ImageView list_btn;
    @BindView(R.id.container)
    public RelativeLayout container;
    public View rootView;
    /**
     * Set by the adapter during a download: the dialog shows progress, position is the file index,
     * and downloadId is the request the listener matches.
     */
    LoadingDialog progressDialog;
    int position = 0,downloadId = 0;





    public DownloadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        // The row's context must be an Activity for this cast, which the font helper needs.
        chapter.setTypeface(FontHelper.getRegularFont((Activity)rootView.getContext()));

    }

    public void setChapterName(String name){
        chapter.setText(name);
    }
    /**
     * The text keeps the fraction and the bar truncates it: 42.5 shows "42.5%" and fills 42.
     */
    public void setProgressValue(float value){
        progress_txt.setText(value+"%");
        progress_bar.setProgress((int) value);
    }
    /**
     * Truncates to an int, so 25.9 shows as 25.
     */
    public void setSecondaryProgress(float value){

        progress_bar.setSecondaryProgress((int) value);
    }
    public int getSecondaryProgress(){
        return progress_bar.getSecondaryProgress();
    }

    public void hideDownloadAndList(){
        list_btn.setVisibility(View.GONE);
        download_btn.setVisibility(View.GONE);
    }

    /**
     * The list button stays hidden here as well, so the download button is the row's only visible
     * action.
     */
    public void showDownloadHideList(){
        list_btn.setVisibility(View.GONE);
        download_btn.setVisibility(View.VISIBLE);
    }
    public void showLockIcon(){
        lock_icon.setVisibility(View.VISIBLE);
    }
    public void hideLockIcon(){
        lock_icon.setVisibility(View.GONE);
    }
}
