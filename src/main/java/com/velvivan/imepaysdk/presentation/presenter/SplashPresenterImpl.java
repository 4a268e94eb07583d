/*
 * Runs a two-step check over OkHttp. initialize posts the merchant form to GetToken, and a good
 * token answer makes a second post to Confirm from the main thread. Both requests share the
 * credentials and the one call field: each send replaces it, and release cancels and clears it so
 * late answers are dropped. Every outcome reaches the view only after a hop to the main looper.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldedor.util.Retrofit.ApiUrls;
import com.velvivan.imepaysdk.presentation.contract.SplashPresenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the IME pay server (at the app's backend, path imepay/GetToken) for a payment token with the
 * merchant's credentials. A token is no payment: its "TokenId" goes to imepay/Confirm, and only
 * Confirm's "ResponseCode" "0" (the payment was made) is reported as paid; anything else is reported
 * with its "ResponseDescription".
 */
public class SplashPresenterImpl implements SplashPresenter {
    private final SplashView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Call call;

    public SplashPresenterImpl(SplashView view) {
        this.view = view;
    }

    @Override
    public void initialize(String merchantCode, String applicationId, String userName, String password, String transRemarks,
                           String merchantName, String transactionId) {
        // An empty merchant code or transaction id ends the attempt before progress is shown, so
        // there is no progress to hide.
        if (merchantCode.isEmpty() || transactionId.isEmpty()) {
            view.onResult("Merchant details are missing", -1);
            return;
        }
        view.setProgressVisible(true, "token");
        send("GetToken", Credentials.basic(userName, password), new FormBody.Builder().add("MerchantCode", merchantCode).add("Module", applicationId)
                .add("MerchantName", merchantName).add("RefId", transactionId).add("TranRemarks", transRemarks).build(), merchantCode, transactionId);
    }

    private void send(final String path, final String credentials, FormBody form, final String merchantCode, final String transactionId) {
        Request request = new Request.Builder().url(ApiUrls.baseUrl + "imepay/" + path)
                .header("Authorization", credentials).post(form).build();
        // A new client is built for each request; call holds the latest one so the Confirm step
        // and release can tell whether an answer is still current.
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post("Unable to connect to IME pay. Please try again.", -1);
            }

            @Override
            public void onResponse(final Call c, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // Only the exact string "0" counts as success; a missing ResponseCode is a
                    // failure, which then reads ResponseDescription.
                    boolean ok = json.has("ResponseCode") && "0".equals(json.get("ResponseCode").getAsString());
                    if (ok && path.equals("GetToken")) {
                        final String tokenId = json.get("TokenId").getAsString();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // If release ran or a newer send replaced call since this token
                                // was requested, the stale token is not confirmed.
                                if (call != c) return;
                                send("Confirm", credentials, new FormBody.Builder().add("MerchantCode", merchantCode).add("RefId", transactionId)
                                        .add("TokenId", tokenId).build(), merchantCode, transactionId);
                            }
                        });
                        return;
                    }
                    // After Confirm, success passes the raw body with type 1; a failure at either
                    // step passes the description with -1. A missing field or a body that is not a
                    // JSON object throws and lands in the catch below.
                    post(ok ? body : json.get("ResponseDescription").getAsString(), ok ? 1 : -1);
                } catch (RuntimeException e) {
                    post("Unable to connect to IME pay. Please try again.", -1);
                }
            }
        });
    }

    private void post(final String response, final int requestType) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A null call means release ran, so results that arrive after the view went away
                // are dropped.
                if (call == null) return;
                view.setProgressVisible(false, "token");
                view.onResult(response, requestType);
            }
        });
    }

    @Override
    public void release() {
        if (call != null) call.cancel();
        call = null;
    }
}
