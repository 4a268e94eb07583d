package com.soldedor.liveclass.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.midasecademy.R;

import java.util.List;

/**
 * The videos row of the live-class list (row_horizontal_list): the chapter's tutorial videos side
 * by side, each with its thumbnail and title.
 */
public class HorizontalView extends RecyclerView.ViewHolder {

    private final RecyclerView videoList;

    public HorizontalView(View itemView) {
        super(itemView);
        videoList = itemView.findViewById(R.id.rvVideos);
        videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setVideos(final List<VideoItem> videos) {
        videoList.setAdapter(new RecyclerView.Adapter<VideoHolder>() {
            @Override
            public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal_video, parent, false));
            }

            @Override
            public void onBindViewHolder(VideoHolder holder, int position) {
                holder.title.setText(videos.get(position).getTitle());
                Glide.with(holder.thumb.getContext()).load(videos.get(position).getThumb()).into(holder.thumb);
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
    }

    /** With no other rows below, the videos are listed down the page instead of side by side. */
    public void showAsFullList() {
        videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView title;

        VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imgVideoThumb);
            title = itemView.findViewById(R.id.tvVideoName);
        }
    }
}
