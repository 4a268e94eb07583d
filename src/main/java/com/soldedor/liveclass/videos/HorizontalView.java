package com.soldedor.liveclass.videos;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

/**
 * The videos row of the live-class list (row_horizontal_list): the chapter's tutorial videos side
 * by side; a tapped video opens in its player.
 */
public class HorizontalView extends RecyclerView.ViewHolder {

    private final RecyclerView videoList;

    public HorizontalView(View itemView) {
        super(itemView);
        videoList = itemView.findViewById(R.id.rvVideos);
        videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setVideos(final List<VideoItem> videos) {
        // the same rows and players as the chapter video list
        videoList.setAdapter(new VideoListAdapter(videos));
    }

    /** With no other rows below, the videos are listed down the page instead of side by side. */
    public void showAsFullList() {
        videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }
}
