// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player. This stand-in decodes nothing: it keeps the state the app sets (play/pause, speed,
 * position 0 of the first window) and tells its listeners of play/pause changes.
 */
public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        playbackState = STATE_READY;
    }

    public void seekToDefaultPosition() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public int getCurrentPeriodIndex() {
        return 0;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        for (EventListener listener : listeners) listener.onPlaybackParametersChanged(playbackParameters);
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    public void release() {
        playbackState = STATE_IDLE;
        listeners.clear();
    }
}
