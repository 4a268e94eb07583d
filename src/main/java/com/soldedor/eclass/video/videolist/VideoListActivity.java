package com.soldedor.eclass.video.videolist;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.util.Retrofit.HelpResponse;

/**
 * The video list screen of a chapter. Its reply type, VideoListResponse, is what the video list
 * requests parse; no first-commit code fills the screen itself yet.
 */
public class VideoListActivity extends AppCompatActivity {

    /**
     * Gson target for the chapter video list reply: status, message and the videos in data.
     */
    public static class VideoListResponse extends HelpResponse<VideoItem> {
    }
}
