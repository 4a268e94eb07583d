// Stand-in for the AudioPlayerView library (not served by Maven Central): only the members this app calls.
package com.hugomatilla.audioplayerview;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;

/** A play/pause button for one audio URL; the text shows the state. */
public class AudioPlayerView extends TextView {
    private MediaPlayer mediaPlayer;
    private String url;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Play");
        setOnClickListener(v -> toggle());
    }

    public void withUrl(String url) {
        this.url = url;
    }

    public void destroyPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setText("Play");
    }

    private void toggle() {
        if (url == null) return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> destroyPlayer());
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                setText("Pause");
            } catch (IOException e) {
                destroyPlayer();
                setText("Error");
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setText("Play");
        } else {
            mediaPlayer.start();
            setText("Pause");
        }
    }
}
