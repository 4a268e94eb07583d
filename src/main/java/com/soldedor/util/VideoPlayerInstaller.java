package com.soldedor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Hands a downloaded topic to the separate video player app, which reads the topic from the
 * madata token file; tells the user when no such player is installed.
 */
public class VideoPlayerInstaller {

    public static final String ACTION_PLAY_TOPIC = "com.soldedor.midasecademy.action.PLAY_TOPIC";

    /** With launch false nothing is started. */
    public static void launchVideoPlayer(Activity activity, boolean launch, String chapterTopicId, String topicCode, String topicName) {
        if (!launch) return;
        Intent intent = new Intent(ACTION_PLAY_TOPIC);
        intent.putExtra("chapterTopicId", chapterTopicId);
        intent.putExtra("topicCode", topicCode);
        intent.putExtra("topicName", topicName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Please install the video player to play this lesson.", Toast.LENGTH_LONG).show();
        }
    }
}
