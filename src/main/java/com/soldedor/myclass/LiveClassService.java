/*
 * Runs a foreground service that draws a floating web view over other apps and posts a live-class
 * form to a fixed portal page. The form is built from stored preferences and the start intent's
 * extras. onCreate posts the notification and builds the overlay. Each onStartCommand either
 * toggles the window size, when "exitFullScreen" is set, or loads the page for the given chapter.
 * The static isCollapsed flag and the layoutParams field are shared by the size toggle, the two
 * parameter builders and the drag listener, and both builders rewrite both values.
 */
package com.soldedor.myclass;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.PrefsHelper;

public class LiveClassService extends Service {

    View floatingView;
    private WebView webView;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    ImageView expandButton;

    /**
     * Static so other code can read the overlay state without binding; true means the full-screen
     * layout, in which dragging is ignored.
     */
    public static boolean isCollapsed = true;
    /**
     * Set only once a start command gets past both early returns, and cleared again in onDestroy.
     */
    public static boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Below Android O no channel is created and the empty id is passed on; NotificationCompat
        // ignores channels on those versions.
        String channelId = "";
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            channelId = ensureNotificationChannel(nManager);
        }

        // PRIORITY_MIN is set after PRIORITY_DEFAULT, so the later call is the one that takes
        // effect.
        Notification notification = new NotificationCompat.Builder(this,channelId)
                .setChannelId(channelId)
                .setContentText("") //you can set the notification description of your own
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory("service")  // you can set the meaningful notification category
                .setContentTitle("Live Class")
                .build();
        // Promotes the service to the foreground with this notification before the overlay is
        // built; the notification id must be nonzero.
        startForeground(334, notification);
        setupFloatingView();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach the service only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting the service; the overlay stays as
        // onCreate built it and isRunning is not set.
        if(intent == null){
            return super.onStartCommand(intent, flags, startId);
        } else {
            // A start carrying this extra only switches the size and leaves the current page
            // loaded.
            boolean shouldExit = intent.getBooleanExtra("exitFullScreen", false);
            if(shouldExit){
                toggleSize();
                return super.onStartCommand(intent, flags, startId);
            }
        }

        String chapterId = intent.getStringExtra("chapterId");
        // Without a chapter id no page is posted, but isRunning is still set below.
        if(chapterId != null){
            // Every value is URL-encoded for the form body. A missing preference becomes an empty
            // value, a missing subjectId extra becomes the text "null" through enc, and teacher is
            // always sent as 0.
            String postData = "orgid=" + enc(PrefsHelper.getString(this,"orgId","")) +
                    "&classid=" + enc(PrefsHelper.getString(this,"childclassid",""))+
                    "&subjectid="+ enc(intent.getStringExtra("subjectId")) +
                    "&chapterid="+ enc(chapterId) +
                    "&studentid="+ enc(PrefsHelper.getString(this,"tempuserid","")) +
                    "&username="+ enc(PrefsHelper.getString(this,"parentMobile","")) +
                    "&name="+ enc(PrefsHelper.getString(this,"childname","")) +
                    "&sectionid="+ enc(PrefsHelper.getString(this,"temsectionid","")) +
                    "&teacher=0&userid="+ enc(PrefsHelper.getString(this,"tempchildid",""));
            DownloadLogger.log("LIVE CLASS","URL = https://www.eclass-portal.example/teacherend/vidyoview\n"+
                    "POST PARAMS : "+ postData);
            // postUrl sends these bytes as a form-encoded POST body; after encoding they are plain
            // ASCII, so the default charset of getBytes does not change them.
            webView.postUrl("https://www.eclass-portal.example/teacherend/vidyoview", postData.getBytes());


        }
        isRunning = true;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * String.valueOf turns null into "null" before encoding, so this does not throw on null; the
     * catch returns the raw text only if UTF-8 were unsupported.
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private void setupFloatingView(){
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The overlay starts full-screen; getCollapsedParams also stores the params in the field
        // the drag listener reads.
        layoutParams = getCollapsedParams();
        isCollapsed = true;

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the view is attached straight to the window manager
        // below.
        floatingView = inflater.inflate(R.layout.layout_floating_myclass, null, false);
        floatingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // set up the webview
        webView = floatingView.findViewById(R.id.webView);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the overlay.
        settings.setLoadWithOverviewMode(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/20 Safari/537.31");
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DownloadLogger.log("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DownloadLogger.log("onPageFinished", url);
            }

            // This is the older overload of the same routing; both overloads must behave alike.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String newUrl = handleUrl(url);
                if(!newUrl.isEmpty()){
                    view.loadUrl(newUrl);
                }
                // Returning true stops the WebView from loading the link itself. Web links are
                // reloaded explicitly above, and other links were already handed off in handleUrl,
                // whose empty result skips the load.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String newUrl = handleUrl(request.getUrl().toString());
                if(!newUrl.isEmpty()){
                    view.loadUrl(newUrl);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Details are logged only on Android N and later, where
                // WebResourceRequest.isRedirect exists; older versions log nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("URL : ").append(request.getUrl().toString()).append("\n");
                        stringBuilder.append("REQ METHOD :: ").append(request.getMethod()).append("\n");
                        stringBuilder.append("REQ HEADERS :: ").append(request.getRequestHeaders()).append("\n");
                        stringBuilder.append("REQ isRedirect :: ").append(request.isRedirect()).append("\n");
                        stringBuilder.append("ERROR :: ").append(error.toString()).append("\n");
                        stringBuilder.append("ERROR CODE :: ").append(error.getErrorCode()).append("\n");
                        stringBuilder.append("DESC :: ").append(error.getDescription());
                        DownloadLogger.log("onReceivedError", stringBuilder.toString());
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Same logging for HTTP error statuses, which also arrive for subresources of the
                // page, not just the main document.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("URL : ").append(request.getUrl().toString()).append("\n");
                        stringBuilder.append("REQ METHOD :: ").append(request.getMethod()).append("\n");
                        stringBuilder.append("REQ HEADERS :: ").append(request.getRequestHeaders()).append("\n");
                        stringBuilder.append("REQ isRedirect :: ").append(request.isRedirect()).append("\n");
                        stringBuilder.append("ERROR :: ").append(errorResponse.toString()).append("\n");
                        stringBuilder.append("ERROR CODE :: ").append(errorResponse.getStatusCode()).append("\n");
                        stringBuilder.append("ERROR RESPONSE HEADER :: ").append(errorResponse.getResponseHeaders()).append("\n");
                        stringBuilder.append("ERROR REASON :: ").append(errorResponse.getReasonPhrase());
                        DownloadLogger.log("onReceivedHttpError", stringBuilder.toString());
                    }
                }
            }

        });
        // The overlay must be attached before the listeners below can move or resize it, and
        // adding it needs the draw-over-other-apps permission.
        windowManager.addView(floatingView, layoutParams);

        // set up the drag and toggle size listener
        floatingView.findViewById(R.id.dragableView).setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float touchX;
            private float touchY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // In the full-screen layout touches pass on to the page, so the window can only be
                // dragged while it is small.
                if(isCollapsed){
                    return false;
                }

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // remember the initial position.
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;

                        // get the touch location
                        touchX = motionEvent.getRawX();
                        touchY = motionEvent.getRawY();
                        // Returning true for ACTION_DOWN is needed to receive the ACTION_MOVE
                        // events that follow.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The window moves by the finger's raw delta from the down event: window x
                        // 0, touch at raw x 300 and finger now at 350 gives x 50.
                        layoutParams.x = initialX + (int) (motionEvent.getRawX() - touchX);
                        layoutParams.y = initialY + (int) (motionEvent.getRawY() - touchY);
                        windowManager.updateViewLayout(floatingView, layoutParams);
                        return true;
                }
                return false;
            }
        });

        expandButton = floatingView.findViewById(R.id.expandView);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSize();
            }
        });

        floatingView.findViewById(R.id.closeService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopSelf leads to onDestroy, which removes the overlay and destroys the web
                // view.
                stopSelf();
            }
        });

    }

    /**
     * Returns url unchanged for http and https links outside the meeting prefix. Anything else,
     * such as a tel: link or a meeting link, is opened by another app, and "" is returned so the
     * caller loads nothing.
     */
    public String handleUrl(String url) {
        if(!url.startsWith("https://us02web.zoom.us/j") && URLUtil.isNetworkUrl(url)){
            return url;
        }
        // zoom links and non-web links leave the app and open externally
        try {
            // The overlay size is toggled before the other app is launched, whatever the current
            // size is.
            toggleSize();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // First tries the app with this package; if startActivity throws, for example because
            // that app is not installed, the same intent is retried without a package so any
            // handler can open it.
            intent.setPackage("us.zoom.videomeetings");
            startActivity(intent);
        } catch (Exception ex){

            // in case the zoom app is not installed
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex2){
                // even the browser is not installed
                Toast.makeText(getApplicationContext(), "Please install a browser or zoom app", Toast.LENGTH_SHORT).show();
            }
        }
        return "";
    }

    /**
     * Switches between the two layouts; the parameter builders flip isCollapsed themselves, so the
     * check must read the flag before calling them. Exceptions, such as updateViewLayout on a
     * detached view, are swallowed.
     */
    private void toggleSize(){
        try {
            if(!isCollapsed){
                windowManager.updateViewLayout(floatingView, getCollapsedParams());
                // The icon shows ic_collapse while full-screen and ic_orientation while the window
                // is small.
                expandButton.setImageResource(R.drawable.ic_collapse);
            }
            else {
                windowManager.updateViewLayout(floatingView, getExpandedParams());
                expandButton.setImageResource(R.drawable.ic_orientation);
            }
        } catch (Exception ex){

        }
    }

    /**
     * Builds the small window, uses the overlay window type from Android O on and the older phone
     * type before it, and also stores the params in the shared field.
     */
    private WindowManager.LayoutParams getExpandedParams(){
        isCollapsed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Position resets to the top-left corner, so each switch to the small window starts there
        // again, whatever earlier dragging did.
        layoutParams.x = 0;
        layoutParams.y = 0;
        // These fixed pixel sizes, 650 by 400, replace the width and height passed to the
        // constructor.
        layoutParams.width = 650;
        layoutParams.height = 400;

        return layoutParams;
    }

    private WindowManager.LayoutParams getCollapsedParams(){
        isCollapsed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_NOT_FOCUSABLE keeps key and keyboard input with the window underneath the
            // overlay.
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        return layoutParams;
    }

    /**
     * Creating a channel whose id already exists does not duplicate it, so calling this on every
     * onCreate is harmless. Low importance posts without sound, and private visibility hides the
     * content on a secure lock screen.
     */
    private String ensureNotificationChannel(NotificationManager nManager) {
        String channelId = "my_service_channelid_00112";
        String channelName = "LiveClassService";
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        nManager.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // floatingView is non-null only once setupFloatingView has inflated it. Removing it from
        // the window comes before destroying the web view, because WebView.destroy expects the
        // view to be out of the view system.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
