/*
 * Plays a comma-separated list of videos from the launching intent as one ExoPlayer playlist, with
 * a playback-speed menu, an offline-download action and a screenshot feedback action. initialize
 * builds one media source per url, concatenates them and starts playback, and the player listener
 * records which video, period and position are current each time the tracks change. A
 * Handler-driven timer is started in onStart and paused in onStop, and it adds up watched time
 * across sessions. onDestroy turns the recorded ids and period indices plus the total time into
 * comma lists for TrackingHelper, and awards points by whole minutes.
 */
package com.soldedor.videoplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.Logger;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements VideoRendererEventListener {
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.playerExo)
    PlayerView playerExo;
    /**
     * dataSourceFactory reads over the network; cacheDataSourceFactory layers the app's download
     * cache over it, so cached or downloaded data is served from the cache before the network is
     * used.
     */
    com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    com.google.android.exoplayer2.upstream.DataSource.Factory cacheDataSourceFactory;
    SimpleExoPlayer player;
    DownloadAction downloadRequest;
    String screenshotPath;
    String periodId;
    /**
     * Player position as a string, refreshed only on state and track changes, so it can lag behind
     * the live position when it is read.
     */
    String currentPosition;
    String currentVideoId;
    /**
     * viewedIds, periodIds and positions are comma-joined lists that grow by one entry per track
     * change; an empty string means no entry yet, so the first append adds no leading comma.
     */
    String viewedIds = "";
    String periodIds = "";
    String positions = "";
    /**
     * Sum in ms of finished tracking sessions; totalWatched is this value plus the running
     * session.
     */
    long elapsedBeforePause=0L;

    /**
     * True between startTracking and pauseTracking; updateElapsedRunnable keeps reposting itself
     * only while this holds.
     */
    boolean isTracking=false;
    private Handler handler = new Handler();
    private long trackingStartTime=0L;
    long sessionElapsed=0L;
    long totalWatched=0L;
    String type;
    /**
     * initialize builds its own local meters, so this shared one is used only when
     * getCacheDataSourceFactory is asked for a metered factory.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    // Restarts tracking whenever it is not running
    private Runnable startTrackingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isTracking) {
                startTracking();
            }
            // A zero delay reposts this at once, so it keeps running on the main looper until
            // removeTrackingTick removes it.
            handler.postDelayed(this, 0L);

        }
    };
    // Accumulates the watched time while tracking
    private Runnable updateElapsedRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTracking==true) {
                // Example: tracking started at uptime 1000 ms and elapsedBeforePause is 60000; at
                // uptime 31000, sessionElapsed is 30000 and totalWatched is 90000. Uptime excludes
                // deep sleep.
                sessionElapsed=SystemClock.uptimeMillis()-trackingStartTime;
                totalWatched=elapsedBeforePause+sessionElapsed;
                handler.postDelayed(this, 0L);
            }

        }
    };
    /**
     * Kept as a field so the download and feedback actions can look up the url at the player's
     * current window index.
     */
    String[] urls;

    @Override
    public int getLayoutId() {
        return R.layout.exo_players_view;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("", null, true);
        styleToolbar();

        setToolbarTitle("");
        setAppBarMenu("Speed");
        // Lifts StrictMode checks for this thread, so disk or network work on the main thread does
        // not raise policy violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setToolbarTransparent();
        readIntentExtras();
        loading.setVisibility(View.VISIBLE);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        playerExo.setUseController(true);
        playerExo.requestFocus();
        playerExo.setPlayer(player);
        playerExo.setControllerVisibilityListener((PlaybackControlView.VisibilityListener) visibility -> handleControllerVisibility(visibility));
        DefaultBandwidthMeter bandwidthMeter2 = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "SamplePlayer"), bandwidthMeter2);

        // Every source built below reads through this cache-backed factory.
        cacheDataSourceFactory = new CacheDataSourceFactory(AppController.fromActivity(VideoPlayerActivity.this).getDownloadCache(), dataSourceFactory);
        ArrayList<com.google.android.exoplayer2.source.BaseMediaSource> mediaSources = new ArrayList<>();

        // The "url", "vtype" and "id" extras must all be present. Their comma-separated entries
        // are matched by position, so the i-th url pairs with the i-th vtype and the i-th id.
        urls = getIntent().getStringExtra("url").split(",");
        String sources[] = getIntent().getStringExtra("vtype").split(",");
        for (int i = 0; i < urls.length; i++) {
            com.google.android.exoplayer2.source.BaseMediaSource mediaSource;
            // sources[i] is read here, before the try, so vtype needs at least as many entries as
            // url or this loop throws.
            Logger.log("source--->" + sources[i]);
            Logger.log("url--->" + Uri.parse(urls[i]));
            try{
            // The comparison ignores case: "data" (for example "DATA") gives an HLS source, and
            // any other vtype gives a progressive extractor source.
            if (!sources[i].toLowerCase().equals("data")){

                mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(Uri.parse(urls[i]));
            } else {
                // The filtering parser limits the HLS playlist to the tracks in the download
                // tracker's actions for this uri.
                mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).setPlaylistParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(new HlsPlaylistParser(), getTrackList(Uri.parse(urls[i])))
                ).createMediaSource(Uri.parse(urls[i]));
            }}
             catch ( Exception ex) {
                mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(Uri.parse(urls[i]));
            }
            mediaSources.add(mediaSource);
        }
        // Copies the list into an array for the ConcatenatingMediaSource constructor.
        MediaSource[] arr = new MediaSource[mediaSources.size()];
        for (int i = 0; i < mediaSources.size(); i++) {
            arr[i] = mediaSources.get(i);
        }
        Logger.log("no. of videos " + arr.length);

        // The concatenation keeps url order, so the index from player.getCurrentWindowIndex() is used to read urls and
        // the "id" list at the same position.
        com.google.android.exoplayer2.source.ConcatenatingMediaSource concatenatedSource =
                new com.google.android.exoplayer2.source.ConcatenatingMediaSource(arr);
        // No path currently passes this wrapper to the player.
        com.google.android.exoplayer2.source.LoopingMediaSource mediaSource = new com.google.android.exoplayer2.source.LoopingMediaSource(concatenatedSource);

        // Only the plain concatenation is prepared, so playback stops at the end of the list and
        // reaches STATE_ENDED.
        player.prepare((MediaSource) concatenatedSource);
        player.seekToDefaultPosition();
        player.addListener(new Player.EventListener() {


            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // The spinner is hidden only when loading has stopped and playback is requested;
                // in any other case it is shown.
                if (!isLoading && player.getPlayWhenReady())
                    loading.setVisibility(View.GONE);
                else
                    loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playWhenReady) {
                    loading.setVisibility(View.GONE);
                }
                // Snapshots the position on every state change; the feedback action later sends
                // this value as "durations".
                currentPosition = String.valueOf(player.getCurrentPosition());
                // STATE_ENDED is reached only after the last item of the playlist, so onVideoEnded
                // fires once per full run.
                if (playbackState == Player.STATE_ENDED) {
                    onVideoEnded(playbackState);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Clears the title whenever playback jumps, for example on a seek or a move to the
                // next item.
                setToolbarTitle("");
            }

            @Override
            public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                // Retry hands the playlist to the player again and resumes; Cancel closes the
                // activity.
                new PaymentConfirmDialog(getActivity(), "Could not play video.", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Stopping first resets the failed player, so prepare can start again from
                        // the same concatenated source.
                        player.stop();
                        player.prepare(concatenatedSource);
                        player.setPlayWhenReady(true);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }


                }).setOkText("Retry").setCancelText("Cancel").show();

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // The previous video's id, position and period are appended before the fields are
                // overwritten. The first call appends the values that were set before any track
                // change.
                viewedIds = viewedIds + (viewedIds.length() < 1 ? "" : ",") + currentVideoId;
                positions = positions + (positions.length() < 1 ? "" : ",") + currentPosition;
                periodIds = periodIds + (periodIds.length() < 1 ? "" : ",") + periodId;
                // The "id" extra must have an entry at every window index, because a shorter list
                // throws here.
                currentVideoId = getIntent().getStringExtra("id").split(",")[player.getCurrentWindowIndex()];
                currentPosition = String.valueOf(player.getCurrentPosition());
                periodId = String.valueOf(player.getCurrentPeriodIndex());


            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
        // Playback starts as soon as the sources are ready.
        player.setPlayWhenReady(true);

        DownloadLogger.log("VideoPlayer", "VIDEO PLAY START");
    }

    // Lets a subclass restyle the toolbar once it is set up.
    public void styleToolbar() {
    }

    // Called when the playlist has played to its end (player state 4, ended).
    public void onVideoEnded(int state) {
    }

    private void handleControllerVisibility(int visibility) {
        setToolbarVisibility2(visibility);
    }

    /**
     * Public so that subclasses can change how the toolbar follows the player controls; the
     * controller visibility value is passed through unchanged.
     */
    public void setToolbarVisibility2(int visibility) {
        setToolbarVisibility(visibility);
    }

    /**
     * Returns the download tracker's actions for the uri; the filtering manifest parsers use them
     * to keep only those tracks.
     */
    private List<?> getTrackList(Uri uri) {
        return ((AppController) getApplication()).getDownloadTracker()
                .getDownloadActions(uri);
    }

    @Override
    public void onAppBarMenuClick() {
        super.onAppBarMenuClick();

        // Shows the speed choices from the speed menu resource in a bottom sheet; each pick goes
        // to onSpeedSelected.
        new com.cocosw.bottomsheet.BottomSheet.Builder(this)
                .title((CharSequence) null).sheet(R.menu.speed_menu)
                .listener((dialog, id) -> onSpeedSelected(dialog, id))
                .show();
    }

    private void onSpeedSelected(DialogInterface dialog, int id) {
        // Each choice changes only the speed and reuses the current pitch. For example, "faster"
        // sets 2x and "slower" sets 0.5x.
        switch (id) {
            case butterknife.R.id.normal:
                player.setPlaybackParameters(new PlaybackParameters(1f, player.getPlaybackParameters().pitch));
                break;
            case R.id.faster:
                player.setPlaybackParameters(new PlaybackParameters(2f, player.getPlaybackParameters().pitch));
                break;
            case R.id.slower:
                player.setPlaybackParameters(new PlaybackParameters(0.5f, player.getPlaybackParameters().pitch));
                break;
            case R.id.slow:
                player.setPlaybackParameters(new PlaybackParameters(0.75f, player.getPlaybackParameters().pitch));
                break;
            case R.id.fast:
                player.setPlaybackParameters(new PlaybackParameters(1.5f, player.getPlaybackParameters().pitch));
                break;

        }
    }

    private void readIntentExtras() {
        // The first id starts as current, so the first onTracksChanged records it.
        currentVideoId = getIntent().getStringExtra("id").split(",")[0];
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the screen awake while the activity is visible; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        player.setPlayWhenReady(true);
        // Tracking follows onStart and onStop, not the player's play or pause state.
        startTracking();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback after onPause has paused it.
        player.setPlayWhenReady(true);


    }

    public void startTracking() {
        isTracking=true;
        // Uptime is the base, and updateElapsedRunnable subtracts it to get sessionElapsed.
        trackingStartTime=SystemClock.uptimeMillis();
        // Cancels any pending startTrackingRunnable, so only the elapsed-time updater stays
        // queued.
        removeTrackingTick();
        handler.postDelayed(updateElapsedRunnable,0L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pauses playback without releasing the player, so it can resume in onStart.
        player.setPlayWhenReady(false);
        pauseTracking();

    }

    public void pauseTracking()
    {
        isTracking=false;
        // Folds the running session into the total. For example, 60000 + 30000 gives 90000 ms,
        // which the next session builds on.
        elapsedBeforePause=elapsedBeforePause+sessionElapsed;
        handler.removeCallbacks(updateElapsedRunnable);
        removeTrackingTick();
    }

    /**
     * Queues startTrackingRunnable, which keeps restarting tracking whenever isTracking is false,
     * until removeTrackingTick or startTracking cancels it.
     */
    public void postTrackingTick() {
        handler.postDelayed(startTrackingRunnable, 0L);
    }

    public void removeTrackingTick() {
        handler.removeCallbacks(startTrackingRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only playback pauses here; the watched-time count keeps running until onStop.
        player.setPlayWhenReady(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        // Nulled after release, so later player calls from this activity would fail.
        player = null;
        // Report the watched videos; the total watched time goes to the last entry
        viewedIds = viewedIds + (viewedIds.length() < 1 ? "" : ",") + currentVideoId;
        periodIds = periodIds + (periodIds.length() < 1 ? "" : ",") + periodId;
        // Drops the first entry, which was appended from the starting values. With no comma,
        // indexOf gives -1 and the whole string stays.
        periodIds=periodIds.substring(periodIds.indexOf(",") + 1);
        // Example: ids "a,b" with "a,a" recorded plus current "b" gives "a,a,b", and dropping the
        // first entry gives "a,b".
        viewedIds = viewedIds.substring(viewedIds.indexOf(",") + 1);
        positions="";
        // Writes one "0," for every id except the last one.
        for (int i=1;i<viewedIds.split(",").length;i++)
        {
            positions=positions +"0,";
        }
        // For example, ids "a,b" with 90000 ms watched give positions "0,90000".
        positions=positions+totalWatched;

        // Sends the id, position and period lists, which line up entry by entry, together with the
        // launch type.
        TrackingHelper.trackVideoDuration(this, viewedIds, type, positions,periodIds);
        try {
            // Uses the total watched time, the last entry of positions. Integer division gives
            // 125000 ms as 2 minutes.
            int minutes=(int)(totalWatched/60000);
            // Points are awarded by whole minutes of total watched time, whatever the number of
            // videos.
            PointsManager.recordActivityPoints(getActivity(), "tutorialvideos",minutes);
            DownloadLogger.log("tutorialvideos video Viewed", " *******POINT HERE *******************");
        }catch (NumberFormatException ex){

        }
    }
    /**
     * Both renderer callbacks only log the player position.
     */
    @Override
    public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
        Logger.log("Enable-->" + String.valueOf(player.getCurrentPosition()));

    }

    @Override
    public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
        Logger.log("Disable-->" + String.valueOf(player.getCurrentPosition()));

    }

    @Override
    public void onVideoInputFormatChanged(Format videoDecoderCounters) {

    }

    @Override
    public void onDroppedFrames(int i, long l) {

    }

    @Override
    public void onVideoDecoderInitialized(String s, long l, long l1) {

    }

    @Override
    public void onVideoSizeChanged(int i, int i1, int i2, float v) {

    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Feedback and download actions are inflated unless type is "help". If type is
            // missing, equals throws, and the catch inflates them anyway.
            if (!getIntent().getStringExtra("type").equals("help"))
                getMenuInflater().inflate(R.menu.video_feecback, menu);
        } catch (Exception ex) {
            getMenuInflater().inflate(R.menu.video_feecback, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_cache:
                new PaymentConfirmDialog(getActivity(), "Are you sure you want to download this video?", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A failed download start is only printed, and the dialog closes either
                        // way.
                        try {
                            // Downloads whichever url sits at the player.getCurrentWindowIndex() index.
                            downloadVideo(Uri.parse(urls[player.getCurrentWindowIndex()]));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case R.id.action_feedback:
                // Writes the screenshot first, so its path is set before the intent is built.
                captureScreenshot();
                Intent i = new Intent(getActivity(), SendScreenshotActivity.class);
                i.putExtra("screenshot", screenshotPath);
                // This is the position last captured on a state or track change, not the live one.
                i.putExtra("durations", currentPosition);
                // The current url is sent under "videoid".
                i.putExtra("videoid", urls[player.getCurrentWindowIndex()]);
                startActivity(i);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of running the default back handling.
        finish();
    }

    private void captureScreenshot() {
        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            // The file name is the Date's toString plus ".jpg", saved in the external storage
            // root.
            screenshotPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

            // Requires the player view to render into a TextureView. If any step throws, the catch
            // swallows it, and screenshotPath still holds the path that was set above.
            Bitmap bitmap = ((TextureView) playerExo.getVideoSurfaceView()).getBitmap();
            File imageFile = new File(screenshotPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private MediaSource createMediaSource(Uri uri) {
        // Passes no override extension, so the content type is inferred from the uri alone.
        return buildMediaSource(uri, null);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // Content type inferred from the uri: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other
        int type = Util.inferContentType(uri, overrideExtension);
        // DASH and SmoothStreaming read manifests through an unmetered cache factory and chunks
        // through cacheDataSourceFactory; HLS and other types use cacheDataSourceFactory for
        // everything.
        switch (type) {
            case 0:
                Logger.log("TYPE_DASH===>");
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(cacheDataSourceFactory),
                        getCacheDataSourceFactory(false))
                        .setManifestParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(
                                new com.google.android.exoplayer2.source.dash.manifest.DashManifestParser(), getTrackList(uri)))
                        .createMediaSource(uri);
            case 1:
                Logger.log("TYPE_SS===>");
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(cacheDataSourceFactory),
                        getCacheDataSourceFactory(false))
                        .setManifestParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(
                                new com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser(), getTrackList(uri)))
                        .createMediaSource(uri);
            case 2:
                Logger.log("TYPE_HLS===>");
                return new HlsMediaSource.Factory(cacheDataSourceFactory)
                        .setPlaylistParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(new HlsPlaylistParser(), getTrackList(uri))).createMediaSource(uri);
            case 3:
                Logger.log("TYPE_OTHER===>");
                return new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(uri);
            default:
                // Any type outside 0 to 3 is rejected here.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private com.google.android.exoplayer2.upstream.DataSource.Factory getCacheDataSourceFactory(boolean useBandwidthMeter) {
        // Passing true attaches the shared bandwidth meter; passing false passes null, so no meter
        // is attached.
        return ((AppController) getApplication())
                .createCacheDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    public void downloadVideo(Uri uri) throws IOException, InterruptedException {

        // Builds a non-removing progressive download action for the whole file at the uri.
        downloadRequest = new ProgressiveDownloadAction(uri, false, null, null);
        // Sends the action to ExoDownloadService and asks for the service to run in the
        // foreground.
        DownloadService.startWithAction(getApplicationContext(), ExoDownloadService.class, downloadRequest, true);

    }
}
