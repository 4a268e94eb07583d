// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Shows a player's video surface and its controls. In this stand-in the surface is a TextureView
 * with its SurfaceTexture, as a device's once shown, so a frame of it is a bitmap of its size
 * (nothing plays: it is black); the controls are not drawn.
 */
public class PlayerView extends FrameLayout {
    private final TextureView surfaceView;
    private Player player;
    private boolean useController = true;
    private PlaybackControlView.VisibilityListener controllerVisibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new TextureView(context);
        surfaceView.setSurfaceTexture(new SurfaceTexture(0));
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }
}
