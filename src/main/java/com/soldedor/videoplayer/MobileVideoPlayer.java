/*
 * Runs the video player from `VideoPlayerActivity` in the `dialog_video` layout. It hides the
 * toolbar after the base setup and again when playback ends, styles it semi-transparent white, and
 * closes the activity when the close icon is tapped.
 */
package com.soldedor.videoplayer;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.soldedor.midasecademy.R;

public class MobileVideoPlayer extends VideoPlayerActivity {

	@Override
	public void initialize() {
		super.initialize();
		// This runs after `super.initialize()` so that any visibility the base setup gives the
		// toolbar is overridden.
		setToolbarVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_video;
	}

	@Override
	public void styleToolbar() {
		super.styleToolbar();
		toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
		// An alpha of 0.7 leaves the toolbar 70% opaque over the white background set above.
		toolbar.setAlpha(0.7f);
	}

	@OnClick(R.id.close_ic)
	public void close() {
		finish();
	}

	@Override
	public void onVideoEnded(int state) {
		setToolbarVisibility(View.GONE);
	}
}
