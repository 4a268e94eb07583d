package com.soldedor.util.Retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.soldedor.util.PrefsHelper;

import okhttp3.Interceptor;

/**
 * OkHttp interceptors that tell the backend which device is calling and, for the IFC module,
 * who is signed in.
 */
public class ApiInterceptors {

    /** Adds the device's id, model and network type to every request. */
    public static Interceptor createDeviceHeaderInterceptor(final Context context) {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("deviceid", String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)))
                .header("devicemodel", String.valueOf(Build.MODEL))
                .header("network", getNetworkType(context))
                .build());
    }

    /** Adds the signed-in user's auth code (saved at login as "authcode") to every request. */
    public static Interceptor createTokenInterceptor(final Context context) {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("authcode", PrefsHelper.getString(context, "authcode", ""))
                .build());
    }

    /** "wifi", "mobile", or "none" when offline. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
