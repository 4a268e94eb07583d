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

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.h.d.b.d_2;
import com.google.android.exoplayer2.h.d.j;
import com.google.android.exoplayer2.h.q;
import com.google.android.exoplayer2.h.z;
import com.google.android.exoplayer2.j.c_2;
import com.google.android.exoplayer2.j.g_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k.a.e_2;
import com.google.android.exoplayer2.k.m;
import com.google.android.exoplayer2.k.o;
import com.google.android.exoplayer2.l.ad;
import com.google.android.exoplayer2.m.h_2;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.b_2;
import com.google.android.exoplayer2.offline.i;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;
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

/**
 * Plays the comma-separated "url" extra as one concatenated playlist. It tracks watched time in
 * uptime milliseconds and reports ids, positions and periods once, in onDestroy.
 */
public class VideoPlayerActivity extends BaseActivity implements h_2 {
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.playerExo)
    PlayerView playerExo;
    com.google.android.exoplayer2.k.h_2.a_2 dataSourceFactory;
    com.google.android.exoplayer2.k.h_2.a_2 cacheDataSourceFactory;
    af player;
    b_2 downloadRequest;
    String screenshotPath;
    String periodId;
    String currentPosition;
    String currentVideoId;
    String viewedIds = "";
    String periodIds = "";
    String positions = "";
    /**
     * Sum of finished tracking sessions. Only pauseTracking adds to it, so restarting tracking
     * without pausing first drops the running session.
     */
    long elapsedBeforePause=0L;

    boolean isTracking=false;
    private Handler handler = new Handler();
    private long trackingStartTime=0L;
    long sessionElapsed=0L;
    /**
     * Always elapsedBeforePause plus sessionElapsed, e.g. 30000 + 12000 = 42000 ms.
     */
    long totalWatched=0L;
    String type;
    private static final m bandwidthMeter = new m();
    // Restarts tracking whenever it is not running
    private Runnable startTrackingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isTracking) {
                handleUpdatePriority();
            }
            // Reposts itself on every run, whether or not it restarted tracking; only
            // removeTrackingTick stops the chain.
            handler.postDelayed(this, 0L);

        }
    };
    // Accumulates the watched time while tracking
    private Runnable updateElapsedRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTracking==true) {
                // Measured from the start of the current session only; earlier sessions live in
                // elapsedBeforePause.
                sessionElapsed=SystemClock.uptimeMillis()-trackingStartTime;
                totalWatched=elapsedBeforePause+sessionElapsed;
                // Reposts only while tracking, so clearing isTracking or removing the callback
                // ends the loop.
                handler.postDelayed(this, 0L);
            }

        }
    };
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

        setToolbarTitle("");
        setAppBarMenu("Speed");
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setToolbarTransparent();
        readIntentExtras();
        loading.setVisibility(View.VISIBLE);
        m bandwidthMeter = new m();
        com.google.android.exoplayer2.j.a_2.a_3 videoTrackSelectionFactory =
                new com.google.android.exoplayer2.j.a_2.a_3(bandwidthMeter);
        c_2 trackSelector =
                new c_2(videoTrackSelectionFactory);

        player = j_2.a(getActivity(), trackSelector);
        playerExo.setUseController(true);
        playerExo.requestFocus();
        playerExo.setPlayer(player);
        playerExo.setControllerVisibilityListener((PlaybackControlView.c_2) visibility -> handleControllerVisibility(visibility));
        m bandwidthMeter2 = new m();
        dataSourceFactory = new o(getActivity(),
                ad.a(getActivity(), "SamplePlayer"), bandwidthMeter2);

        cacheDataSourceFactory = new e_2(AppController.fromActivity(VideoPlayerActivity.this).getDownloadCache(), dataSourceFactory);
        ArrayList<com.google.android.exoplayer2.h.b_2> mediaSources = new ArrayList<>();

        // "url" and "vtype" are required; a null extra throws here. "vtype" needs at least as many
        // entries as "url", because sources[i] is read outside the try.
        urls = getIntent().getStringExtra("url").split(",");
        String sources[] = getIntent().getStringExtra("vtype").split(",");
        for (int i = 0; i < urls.length; i++) {
            com.google.android.exoplayer2.h.b_2 mediaSource;
            Logger.log("source--->" + sources[i]);
            Logger.log("url--->" + Uri.parse(urls[i]));
            try{
            // Entries equal to "data", ignoring case, take the stream-key route. If building
            // either kind throws, the plain factory is used instead.
            if (!sources[i].toLowerCase().equals("data")){

                mediaSource = new com.google.android.exoplayer2.h.m.a_2(cacheDataSourceFactory)
                        .a(Uri.parse(urls[i]));
            } else {
                mediaSource = new j.a_2(cacheDataSourceFactory).a(new com.google.android.exoplayer2.offline.h_2(new d_2(), getTrackList(Uri.parse(urls[i])))
                ).a(Uri.parse(urls[i]));
            }}
             catch ( Exception ex) {
                mediaSource = new com.google.android.exoplayer2.h.m.a_2(cacheDataSourceFactory)
                        .a(Uri.parse(urls[i]));
            }
            mediaSources.add(mediaSource);
        }
        q[] arr = new q[mediaSources.size()];
        for (int i = 0; i < mediaSources.size(); i++) {
            arr[i] = createMediaSource(Uri.parse(urls[i]));
        }
        Logger.log("no. of videos " + arr.length);

        // The concatenation keeps url order, so the index from player.j() is used to read urls and
        // the "id" list at the same position.
        com.google.android.exoplayer2.h.h_2 concatenatedSource =
                new com.google.android.exoplayer2.h.h_2(arr);
        // Only the Retry path in the error dialog passes this wrapper to the player.
        com.google.android.exoplayer2.h.o mediaSource = new com.google.android.exoplayer2.h.o(concatenatedSource);

        player.a((q) concatenatedSource);
        player.q();
        player.a(new y.b_2() {


            @Override
            public void a(ag timeline, Object manifest, int reason) {

            }

            @Override
            public void a(boolean isLoading) {
                if (!isLoading && player.e())
                    loading.setVisibility(View.GONE);
                else
                    loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                if (playWhenReady) {
                    loading.setVisibility(View.GONE);
                }
                currentPosition = String.valueOf(player.u());
            }

            @Override
            public void b(int reason) {
                setToolbarTitle("");
            }

            @Override
            public void a(com.google.android.exoplayer2.h_2 error) {
                // Retry hands the wrapper to the player again and resumes; Cancel closes the
                // activity.
                new PaymentConfirmDialog(getActivity(), "Could not play video.", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        player.y();
                        player.a(mediaSource);
                        player.a(true);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }


                }).setOkText("Retry").setCancelText("Cancel").show();

            }

            @Override
            public void a() {

            }

            @Override
            public void a(z trackGroups, g_2 trackSelections) {
                // Stores the outgoing video's id, position and period before they are replaced. A
                // separator is added only once a list is non-empty. A value never set is appended
                // as "null".
                viewedIds = viewedIds + (viewedIds.length() < 1 ? "" : ",") + currentVideoId;
                positions = positions + (positions.length() < 1 ? "" : ",") + currentPosition;
                periodIds = periodIds + (periodIds.length() < 1 ? "" : ",") + periodId;
                // The "id" extra is split again on each call; the index must lie within that list.
                currentVideoId = getIntent().getStringExtra("id").split(",")[player.j()];
                currentPosition = String.valueOf(player.u());
                periodId = String.valueOf(player.n());


            }

            @Override
            public void b_(int repeatMode) {

            }

            @Override
            public void b(boolean shuffleModeEnabled) {

            }

            @Override
            public void a(w playbackParameters) {

            }
        });
        player.a(true);

        DownloadLogger.log("VideoPlayer", "VIDEO PLAY START");
    }

    private void handleControllerVisibility(int visibility) {
        setToolbarVisibility2(visibility);
    }

    public void setToolbarVisibility2(int visibility) {
        setToolbarVisibility(visibility);
    }

    private List<?> getTrackList(Uri uri) {
        return ((AppController) getApplication()).getDownloadTracker()
                .getStreamKeys(uri);
    }

    @Override
    public void onAppBarMenuClick() {
        super.onAppBarMenuClick();

        new com.cocosw.bottomsheet.c_2.a_2(this)
                .a((CharSequence) null).a(R.menu.speed_menu)
                .a((dialog, id) -> onSpeedSelected(dialog, id))
                .a();
    }

    private void onSpeedSelected(DialogInterface dialog, int id) {
        switch (id) {
            case butterknife.R.id.normal:
                // Only the speed changes; the second value is copied from the current parameters.
                player.a(new w(1f, player.h().c));
                break;
            case R.id.faster:
                player.a(new w(2f, player.h().c));
                break;
            case R.id.slower:
                player.a(new w(0.5f, player.h().c));
                break;
            case R.id.slow:
                player.a(new w(0.75f, player.h().c));
                break;
            case R.id.fast:
                player.a(new w(1.5f, player.h().c));
                break;

        }
    }

    private void readIntentExtras() {
        // The first id is the video shown before any track change is reported.
        currentVideoId = getIntent().getStringExtra("id").split(",")[0];
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        player.a(true);
        // Each start opens a new session; onStop closes it through pauseTracking.
        handleUpdatePriority();


    }

    @Override
    protected void onResume() {
        super.onResume();
        player.a(true);


    }

    /**
     * Starts a session from now, cancels any pending restart tick, then begins accumulating.
     */
    public void handleUpdatePriority() {
        isTracking=true;
        trackingStartTime=SystemClock.uptimeMillis();
        removeTrackingTick();
        handler.postDelayed(updateElapsedRunnable,0L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player.a(false);
        pauseTracking();

    }

    public void pauseTracking()
    {
        isTracking=false;
        // Commits the session, e.g. 30000 + 12000 gives 42000 ms.
        elapsedBeforePause=elapsedBeforePause+sessionElapsed;
        handler.removeCallbacks(updateElapsedRunnable);
        postTrackingTick();
    }

    public void postTrackingTick() {
        handler.postDelayed(startTrackingRunnable, 0L);
    }

    public void removeTrackingTick() {
        handler.removeCallbacks(startTrackingRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.a(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.i();
        player = null;
        // Report the watched videos; the total watched time goes to the last entry
        viewedIds = viewedIds + (viewedIds.length() < 1 ? "" : ",") + currentVideoId;
        periodIds = periodIds + (periodIds.length() < 1 ? "" : ",") + periodId;
        // Drops the first entry, the starting id that the first track change also appended.
        // Without a comma indexOf is -1 and substring(0) keeps the whole string: "a,a,b" becomes
        // "a,b", "a" stays "a".
        periodIds=periodIds.substring(periodIds.indexOf(",") + 1);
        viewedIds = viewedIds.substring(viewedIds.indexOf(",") + 1);
        positions="";
        // Writes one "0," for each entry but the last; the total then goes last. For 3 ids and
        // 125000 ms this gives "0,0,125000".
        for (int i=1;i<viewedIds.split(",").length;i++)
        {
            positions=positions +"0,";
        }
        positions=positions+totalWatched;

        TrackingHelper.trackVideoDuration2(this, viewedIds, type, positions,periodIds);
        try {
            // Parses only when there is a single entry. With more, the commas raise
            // NumberFormatException and no points are recorded. Integer division gives 125000 ms
            // as 2 minutes.
            int minutes=(int)(Long.parseLong(positions)/60000);
            PointsManager.recordActivityPoints(getActivity(), "tutorialvideos",minutes);
            DownloadLogger.log("tutorialvideos video Viewed", " *******POINT HERE *******************");
        }catch (NumberFormatException ex){

        }
    }
    @Override
    public void a(com.google.android.exoplayer2.c.d_2 counters) {
        Logger.log("Enable-->" + String.valueOf(player.u()));

    }

    @Override
    public void b(com.google.android.exoplayer2.c.d_2 counters) {
        Logger.log("Disable-->" + String.valueOf(player.u()));

    }

    @Override
    public void a(n videoDecoderCounters) {

    }

    @Override
    public void a(int i, long l) {

    }

    @Override
    public void a(String s, long l, long l1) {

    }

    @Override
    public void a(int i, int i1, int i2, float v) {

    }

    @Override
    public void a(Surface surface) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The feedback menu is hidden only for type "help". A missing type throws on equals
            // and the catch inflates the menu anyway.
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
                        try {
                            // Downloads whichever url sits at the player.j() index.
                            downloadVideo(Uri.parse(urls[player.j()]));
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
                // Must run before the intent is built, since it sets screenshotPath.
                captureScreenshot();
                Intent i = new Intent(getActivity(), SendScreenshotActivity.class);
                i.putExtra("screenshot", screenshotPath);
                i.putExtra("durations", currentPosition);
                i.putExtra("videoid", urls[player.j()]);
                startActivity(i);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void captureScreenshot() {
        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            // The file name is Date.toString() under the external storage root. The path is set
            // before any write, so it is passed on even if the capture fails.
            screenshotPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

            // A surface view that is not a TextureView throws here; that and every later failure
            // is swallowed by the catch below.
            Bitmap bitmap = ((TextureView) playerExo.getVideoSurfaceView()).getBitmap();
            File imageFile = new File(screenshotPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private q createMediaSource(Uri uri) {
        // No extension override, so the type comes from the uri alone.
        return buildMediaSource(uri, null);
    }

    private q buildMediaSource(Uri uri, String overrideExtension) {
        // Content type inferred from the uri: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other
        int type = ad.a(uri, overrideExtension);
        switch (type) {
            case 0:
                Logger.log("TYPE_DASH===>");
                return new com.google.android.exoplayer2.h.c.d_2.c_2(
                        new com.google.android.exoplayer2.h.c.h_2.a_2(cacheDataSourceFactory),
                        getCacheDataSourceFactory(false))
                        .a(new com.google.android.exoplayer2.offline.h_2(
                                new com.google.android.exoplayer2.h.c.a.c_2(), getTrackList(uri)))
                        .a(uri);
            case 1:
                Logger.log("TYPE_SS===>");
                return new com.google.android.exoplayer2.h.e.d_2.a_2(
                        new com.google.android.exoplayer2.h.e.a_2.a_3(cacheDataSourceFactory),
                        getCacheDataSourceFactory(false))
                        .a(new com.google.android.exoplayer2.offline.h_2(
                                new com.google.android.exoplayer2.h.e.a.b_2(), getTrackList(uri)))
                        .a(uri);
            case 2:
                Logger.log("TYPE_HLS===>");
                return new j.a_2(cacheDataSourceFactory)
                        .a(new com.google.android.exoplayer2.offline.h_2(new d_2(), getTrackList(uri))).a(uri);
            case 3:
                Logger.log("TYPE_OTHER===>");
                return new com.google.android.exoplayer2.h.m.a_2(cacheDataSourceFactory)
                        .a(uri);
            default:
                // Uncaught in initialize, so any other type aborts setup.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private com.google.android.exoplayer2.k.h_2.a_2 getCacheDataSourceFactory(boolean useBandwidthMeter) {
        // Every caller here passes false, so the factory is created with a null meter.
        return ((AppController) getApplication())
                .createCacheDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    public void downloadVideo(Uri uri) throws IOException, InterruptedException {

        // Overwrites the previous request; only the latest one stays in the field.
        downloadRequest = new i(uri, false, null, null);
        DownloadService.b(getApplicationContext(), ExoDownloadService.class, downloadRequest, true);

    }
}
