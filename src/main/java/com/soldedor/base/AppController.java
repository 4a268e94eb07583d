/*
 * Application subclass that sets up process-wide services once at startup and hands them to the
 * rest of the app. onCreate installs a security provider, starts the libraries, opens the greenDAO
 * database if storage access is already granted, builds two OkHttp clients and three Retrofit base
 * URLs, and configures the payment and merchant SDKs. The static instance, set in onCreate,
 * fromActivity and setInstance, is what the static DAO accessors read, so they need one of these
 * to have run and a database to be open. ExoPlayer download objects are built lazily on first
 * request and share one cache under getMidasCacheDir.
 */
package com.soldedor.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.facebook.stetho.Stetho;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldedor.midasecademy.R;
import com.soldedor.tables.TableDaoSession;
import com.soldedor.util.Retrofit.ApiService;
import com.soldedor.util.EncodedStrings;
import com.soldedor.util.EnvironmentNames;
import com.soldedor.util.PositionHolder;
import com.soldedor.util.retrofitv1.ApiService1;
import com.orm.SugarContext;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppController extends MultiDexApplication {

    /**
     * database builder and network initialization
     */

    public static Boolean initialized = false;
    public static Boolean networkReady = false;
    public static Boolean usbMode = false;
    public boolean ready;

    /**
     * Casts the activity's Application to this class and also stores it in the static instance, so
     * every call refreshes what getInstance returns; the cast throws ClassCastException if the app
     * runs under another Application class.
     */
    public static AppController fromActivity(Activity activity) {
        instance = (AppController) activity.getApplication();
        return (AppController) activity.getApplication();
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Lets callers supply the instance explicitly, for example before onCreate has run; the cast
     * fails for any other Application type.
     */
    public static AppController setInstance(Application instance) {
        AppController.instance = (AppController) instance;
        return AppController.instance;
    }


    /**
     * Created lazily by getDownloadCache and initDownloads and null until first requested.
     */
    private com.google.android.exoplayer2.upstream.cache.Cache downloadCache;
    private com.google.android.exoplayer2.offline.DownloadManager downloadManager;
    private DownloadTracker downloadTracker;

    /**
     * Cached result of getMidasCacheDir, resolved on first use.
     */
    private File cacheDir;
    /**
     * Base path set through setUserDataPath; getUserDataPath appends the app folder name to it.
     */
    private String userDataPath;

    /**
     * Deserializers the download manager and tracker use to read saved actions back from their
     * files, covering DASH, HLS, SmoothStreaming and progressive media.
     */
    private static final com.google.android.exoplayer2.offline.DownloadAction.Deserializer[] actionTypes =
            new com.google.android.exoplayer2.offline.DownloadAction.Deserializer[]{
                    com.google.android.exoplayer2.source.dash.offline.DashDownloadAction.DESERIALIZER,
                    com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction.DESERIALIZER,
                    com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadAction.DESERIALIZER,
                    ProgressiveDownloadAction.DESERIALIZER
            };


    public static AppController instance;
    /**
     * User-agent string built in onCreate and sent by every HTTP data source this class creates,
     * including the download manager's.
     */
    protected String appKey;
    /**
     * Open greenDAO session; null until initDaoDatabase or initDaoDatabaseFromUsb succeeds, and
     * each later success replaces it.
     */
    private TableDaoSession daoSession;

    Gson gson;

    com.esewa.android.sdk.payment.ESewaConfiguration paymentSdk;

    /**
     * apiService and apiService1Primary are created from the same Retrofit, so they share base URL
     * and client.
     */
    private ApiService apiService;
    private ApiService1 apiService1Primary;
    private ApiService1 apiService1Tertiary;
    private ApiService1 apiService1Secondary;


    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can load
     * during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public ApiService1 getSecondaryApiService() {
        return apiService1Secondary;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService1 getPrimaryApiService1() {
        return apiService1Primary;
    }

    public ApiService1 getTertiaryApiService1() {
        return apiService1Tertiary;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * These static shortcuts resolve the Application from the activity, which also refreshes the
     * static instance as a side effect.
     */
    public static ApiService1 getSecondaryApiFrom(Activity activity) {
        return AppController.fromActivity(activity).getSecondaryApiService();
    }

    public static ApiService1 getPrimaryApiFrom(Activity activity) {
        return AppController.fromActivity(activity).getPrimaryApiService1();
    }

    public static ApiService1 getTertiaryApiFrom(Activity activity) {
        return AppController.fromActivity(activity).getTertiaryApiService1();
    }

    public com.esewa.android.sdk.payment.ESewaConfiguration getPaymentSdk() {
        return paymentSdk;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Updates the security provider through Google Play services and creates a TLS 1.2
            // context; any failure is only printed, so startup continues with the device's default
            // provider.
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        PRDownloader.initialize(getApplicationContext());

        // Set early so the static accessors work for the rest of startup, including
        // initDaoDatabase below.
        instance = this;
        this.appKey = Util.getUserAgent(this, "LearnHubApp");
        SugarContext.init(this);
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        Stetho.initializeWithDefaults(this);
        // The database file lives on external storage, so it is opened here only when both storage
        // permissions are already granted; otherwise daoSession stays null until initDaoDatabase
        // is called later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initDaoDatabase(false);
        }
        PositionHolder.setPosition(ContextCompat.getColor(this, R.color.colorPrimary));
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE); // no logging

        // Both clients share timeouts (20 s connect and write, 40 s read) and the logging
        // interceptor; they differ only in the network interceptor, from
        // createDeviceHeaderInterceptor here and createTokenInterceptor for ifcClient.
        OkHttpClient middleWareClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .addNetworkInterceptor(com.soldedor.util.Retrofit.ApiInterceptors.createDeviceHeaderInterceptor(getApplicationContext()))
                .addInterceptor(httpLoggingInterceptor)
                .build();

        OkHttpClient ifcClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .addNetworkInterceptor(com.soldedor.util.Retrofit.ApiInterceptors.createTokenInterceptor(getApplicationContext()))
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // One Retrofit per base URL: the first two use middleWareClient and the third ifcClient,
        // and all three parse JSON with a default Gson, not the lenient gson field built below.
        Retrofit primaryClientRetrofit = new Retrofit.Builder()
                .baseUrl(com.soldedor.util.Retrofit.ApiUrls.apiUrl)
                .client(middleWareClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retrofit secondaryClientRetrofit = new Retrofit.Builder()
                .baseUrl(com.soldedor.util.Retrofit.ApiUrls.chatApiUrl)
                .client(middleWareClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retrofit tertiaryClientRetrofit = new Retrofit.Builder()
                .baseUrl(com.soldedor.util.Retrofit.ApiUrls.ifcModuleUrl)
                .client(ifcClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = primaryClientRetrofit.create(ApiService.class);
        apiService1Secondary = secondaryClientRetrofit.create(ApiService1.class);
        apiService1Primary = primaryClientRetrofit.create(ApiService1.class);
        apiService1Tertiary = tertiaryClientRetrofit.create(ApiService1.class);

        // Lenient parsing accepts loosely formed JSON, and serializeNulls writes null fields
        // instead of dropping them.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls().setLenient();
        gson = builder.create();

        // Credentials come from EncodedStrings and the environment from EnvironmentNames; callers
        // read this object through getPaymentSdk.
        paymentSdk = new com.esewa.android.sdk.payment.ESewaConfiguration()
                .clientId(EncodedStrings.primaryEncodedValue())
                .secretKey(EncodedStrings.secondaryEncodedValue())
                .environment(EnvironmentNames.getLiveEnvironment());

        // Decodes the app icon to use as the merchant logo, then writes the merchant settings
        // through MerchantConfig.save.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_midas);
        new brivevia.net.sctlib.MerchantConfig(this)
                .setInitialVector("34")
                .setLogo(logo)
                .setMerchantUserName("YOUR_USER_ID")
                .setMerchantId("YOUR_MERCHANT_CODE")
                .setPrivateKey("YOUR_APP_ID")
                .setEnvironment(false)
                .save();

    }

    /**
     * Returns true only when the UI mode service exists and reports television mode; a missing
     * service counts as not television.
     */
    public static boolean isTelevisionMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return false;
    }

    /**
     * Incremented for each retry initDaoDatabase schedules; once it reaches 5, no further retry is
     * posted.
     */
    int retryCount = 0;

    /**
     * On a television device this does nothing unless offline is true. If opening throws, the same
     * call is posted one second later on the calling thread's looper; for example five failures
     * schedule five retries, and a sixth failure returns with daoSession unchanged.
     */
    public void initDaoDatabase(boolean offline) {
        if (isTelevisionMode(getApplicationContext()) && !offline) return;

        File file = new File(com.soldedor.util.StorageUtils.getRootWithSdCardCheck(getApplicationContext()), "/madata/eclassint");
        com.soldedor.offlinedownload.DownloadLogger.log("file Path", file.getParentFile().toString());
        // The helper cannot create the database file unless its madata folder exists, so the
        // parent directories are made first.
        file.getParentFile().mkdirs();
        try {
            com.soldedor.base.MyDaoOpenHelper helper = new com.soldedor.base.MyDaoOpenHelper(this, file.getAbsolutePath(), null);
            daoSession = new com.soldedor.tables.DaoMaster(helper.getWritableDb()).newSession();
        } catch (Exception e) {
            // retry up to five times, one second apart
            if (retryCount < 5) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDaoDatabase(offline);
                    }
                }, 1000);
                retryCount++;
            }
        }

    }

    /**
     * Text trace appended only by the USB database path; each attempt adds lines, so it grows with
     * every retry.
     */
    public String sessionLog = "";

    /**
     * Opens the database at value/appFolder/madata/eclassint on removable storage; an empty or
     * null value returns after logging. A failed mkdirs is logged and the open is still tried.
     * Each failure posts retryInitDaoDatabase one second later, and this path has no retry limit,
     * so a location that keeps failing is retried every second.
     */
    public void initDaoDatabaseFromUsb(String value) {
        sessionLog += " db session from USB :: " + value + "\n";
        if (TextUtils.isEmpty(value)) {
            return;
        }
        File file = new File(value, com.soldedor.util.StorageUtils.getAppFolderName() + "/madata/eclassint");
        sessionLog += "DAO SESSION PATH ::  " + file.getPath() + " --- " + file.exists() + "\n";
        try {
            file.getParentFile().mkdirs();
        } catch (Exception e) {
            sessionLog += "DAO SESSION PATH CREATE EX::  " + e.getMessage() + "\n";
        }
        try {
            sessionLog += "DAO SESSION INIT *****\n";
            com.soldedor.base.MyDaoOpenHelper helper = new com.soldedor.base.MyDaoOpenHelper(this, file.getAbsolutePath(), null);
            daoSession = new com.soldedor.tables.DaoMaster(helper.getWritableDb()).newSession();
            sessionLog += "DAO SESSION INIT SUCCESS *****\n";
        } catch (Exception e) {
            com.soldedor.offlinedownload.DownloadLogger.log("createExternalGreedDaoDatabaseFromUsbStick ex :: ", e.getMessage());
            sessionLog += "DAO SESSION INIT FAILED !!! ***** " + e.getMessage() + "\n";
            new Handler().postDelayed(() -> retryInitDaoDatabase(value), 1000);
        }
    }

    /**
     * Logs the retry marker and repeats the USB open with the same path.
     */
    private void retryInitDaoDatabase(String value) {
        sessionLog += "DAO SESSION INIT TRY ONCE AGAIN *****\n";
        initDaoDatabaseFromUsb(value);
    }

    /**
     * Closes the Sugar ORM context opened in onCreate; Android calls onTerminate only on emulated
     * processes, not on real devices.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    /**
     * Playback source that reads through the shared download cache, falling back to a
     * DefaultDataSourceFactory wrapping an HTTP source with appKey; the listener is given to both
     * upstream factories.
     */
    public com.google.android.exoplayer2.upstream.DataSource.Factory createCacheDataSourceFactory(TransferListener<? super com.google.android.exoplayer2.upstream.DataSource> discardLstener) {
        return createCacheDataSource(new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, discardLstener, createHttpDataSourceFactory(discardLstener)), getDownloadCache());
    }

    public com.google.android.exoplayer2.upstream.HttpDataSource.Factory createHttpDataSourceFactory(TransferListener<? super com.google.android.exoplayer2.upstream.DataSource> discardLstener) {
        return new DefaultHttpDataSourceFactory(appKey, discardLstener);
    }

    /**
     * initDownloads runs first so the manager is built before it is returned.
     */
    public com.google.android.exoplayer2.offline.DownloadManager getDownloadManager() {
        initDownloads();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloads();
        return downloadTracker;
    }

    /**
     * Synchronized and guarded by the null check so the manager and tracker are created together,
     * once. The manager runs at most 2 downloads at a time, uses a minimum retry count of 5 and
     * saves actions to cacheDir/actions; the tracker keeps its own list in tracked_actions and,
     * added as a listener, receives the manager's state changes.
     */
    private synchronized void initDownloads() {
        if (downloadManager == null) {
            com.google.android.exoplayer2.offline.DownloaderConstructorHelper upstreamFactory =
                    new com.google.android.exoplayer2.offline.DownloaderConstructorHelper(getDownloadCache(), createHttpDataSourceFactory(null));
            downloadManager =
                    new com.google.android.exoplayer2.offline.DownloadManager(
                            upstreamFactory, 2, 5, new File(getMidasCacheDir(), "actions"), actionTypes);
            downloadTracker =
                    new DownloadTracker(
                            this,
                            createCacheDataSourceFactory(null),
                            new File(getMidasCacheDir(), "tracked_actions"),
                            actionTypes);
            downloadManager.addListener(downloadTracker);
        }
    }

    /**
     * One SimpleCache under cacheDir/downloads, shared by playback and downloads; NoOpCacheEvictor
     * means stored media is never removed automatically.
     */
    public synchronized com.google.android.exoplayer2.upstream.cache.Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getMidasCacheDir(), "downloads");
            downloadCache = new SimpleCache(downloadContentDirectory, new com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor());
        }
        return downloadCache;
    }

    /**
     * Resolves root/LearnHubCache once and reuses it; mkdir creates only the last folder, so the
     * root must already exist.
     */
    public File getMidasCacheDir() {
        if (cacheDir == null) {
            File file = new File(com.soldedor.util.StorageUtils.getRootWithSdCardCheck(this) + "/LearnHubCache");
            if (!file.exists()) {
                file.mkdir();
            }
            this.cacheDir = file;
            if (cacheDir == null) {
                cacheDir = getFilesDir();
            }
        }
        return cacheDir;
    }

    /**
     * Cached data is read with a FileDataSourceFactory; flag 2 is FLAG_IGNORE_CACHE_ON_ERROR, so
     * cache read errors fall back to the network. With a null sink factory playback does not write
     * to the cache, so only the download manager fills it.
     */
    private static com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory createCacheDataSource(
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory upstreamFactory, com.google.android.exoplayer2.upstream.cache.Cache cache) {
        return new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(cache, upstreamFactory, new FileDataSourceFactory(), null, 2, null);
    }

    /**
     * Both session accessors read the same field: they return null before a database is open and
     * throw NullPointerException while getInstance is still null.
     */
    public static TableDaoSession getDaoSession() {
        return getInstance().daoSession;
    }

    /**
     * Throws NullPointerException if no database session has been opened yet.
     */
    public static <T> org.greenrobot.greendao.query.QueryBuilder<T> getDao(Class<T> classs) {
        return getInstance().daoSession.queryBuilder(classs);
    }

    public static TableDaoSession getDaoSessionInstance() {
        return getInstance().daoSession;
    }

    /**
     * Joins the stored base path with the app folder name; if setUserDataPath was never called,
     * string concatenation makes the result begin with "null".
     */
    public String getUserDataPath() {
        return userDataPath + "/" + com.soldedor.util.StorageUtils.getAppFolderName();
    }

    public void setUserDataPath(String value) {
        this.userDataPath = value;
    }
}
