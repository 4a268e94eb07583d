/*
 * Wraps one Retrofit call at a time, either a raw JsonObject call or a LoginResponse<UserDetails>
 * login call, with an optional blocking ProgressDialog, and turns each outcome into a single
 * callback carrying a message, a one-letter kind and a code. A caller chains the setters:
 * attachActivity, which creates the dialog and supplies the message strings, then setJsonCall or
 * setAuthCall, then optionally a show method, then one enqueue method. Each path that reports to a
 * callback calls hideProgress first, so the dialog closes on success, on transport failure and
 * when the request is skipped for lack of network. The enqueue methods share the error codes: "N"
 * with 1 for no network, "D" with 0 for transport failure, "S" for HTTP 400 or 500, and "D" with
 * the HTTP code otherwise.
 */
package com.soldedor.util.retrofitv1;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserDetails;
import com.soldedor.midasecademy.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitRequestHandler {

    /**
     * Used for getString on every error message and as the dialog's context; only attachActivity
     * sets it.
     */
    private Activity activity;
    /**
     * Created in attachActivity, so calling a show method before attachActivity throws on the null
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * cancel() stops only this call; enqueueJsonWithBodyClone sends a copy of it, which cancel()
     * does not reach.
     */
    private Call<JsonObject> jsonCall;
    private Call<LoginResponse<UserDetails>> authCall;
    /**
     * Set by every show method and never reset here; while it stays false, hideProgress never
     * touches the dialog.
     */
    private Boolean loading = false;

    /**
     * Each setter returns this so a request is built in one chain, e.g.
     * attachActivity(a).setJsonCall(c).showProgress(false).enqueueJsonRaw(cb).
     */
    public RetrofitRequestHandler setJsonCall(Call<JsonObject> call) {
        this.jsonCall = call;
        return this;
    }

    public RetrofitRequestHandler setAuthCall(Call<LoginResponse<UserDetails>> call) {
        this.authCall = call;
        return this;
    }

    /**
     * Builds a new dialog on every call, replacing any earlier one, so an already shown dialog is
     * no longer reachable for hideProgress.
     */
    public RetrofitRequestHandler attachActivity(Activity activity) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
        return this;
    }

    /**
     * Retrofit reports a cancelled enqueued call through onFailure, so the callback then gets
     * try_again with code 0; authCall is not affected.
     */
    public void cancel() { if (this.jsonCall != null) this.jsonCall.cancel(); }


    /**
     * With cancellable true the user can close the dialog by back press or outside touch, but the
     * request keeps running and still reports.
     */
    public RetrofitRequestHandler showProgressWithMessage(String message, Boolean cancellable) {
        this.loading = true;
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setCancelable(cancellable);
        progressDialog.setCanceledOnTouchOutside(cancellable);
        return this;
    }

    public RetrofitRequestHandler showProgress(Boolean cancellable) {
        this.loading = true;
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(cancellable);
        progressDialog.setCanceledOnTouchOutside(cancellable);
        return this;
    }

    /**
     * Same effect as showProgress(false).
     */
    public RetrofitRequestHandler showUncancelableProgress() {
        this.loading = true;
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * When activity is null nothing is enqueued and the callback is never called. On 200 the
     * body's "type" must read success for onSuccess.
     */
    public RetrofitRequestHandler enqueueJsonWithProgress(final ApiCallback3 callback) {

        if (this.activity != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {

                jsonCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideProgress();
                        // Set just before onSuccess so the catch below can tell a parsing failure
                        // from an exception raised inside the caller's own onSuccess.
                        boolean delivered = false;
                        try {
                            switch (response.code()) {
                                case 200:
                                    // The result of get("type").getAsString() is lowercased before the
                                    // comparison, so "SUCCESS" or "Success" also count as success.
                                    if (response.body().get("type").getAsString().toLowerCase().equals("success")) {
                                        delivered = true;
                                        callback.onSuccess(response.body());
                                    } else {
                                        // A 200 whose type is not success, e.g. "fail", reports
                                        // the server's "message" as onError(message, "D", 200).
                                        callback.onError(response.body().get("message").getAsString(), "D", response.code());
                                    }
                                    break;
                                // 400 and 500 both give server_error with "S"; any other code
                                // falls to default, so a 404 gives onError(try_again, "D", 404).
                                case 400:
                                    callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                    break;
                                case 500:
                                    callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                    break;
                                default:
                                    callback.onError(activity.getString(R.string.try_again), "D", response.code());
                                    break;
                            }
                        }
                        catch (Exception e) {
                            // Any exception in the switch ends up here and is reported as
                            // try_again with the HTTP code. That includes a null body on 200; an
                            // exception thrown from callback.onSuccess itself is not reported again.
                            if (!delivered) callback.onError(activity.getString(R.string.try_again), "D", response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        hideProgress();
                        // Code 0 marks that no HTTP status exists, which separates network errors
                        // and cancellation from every real response code.
                        callback.onError(activity.getString(R.string.try_again), "D", 0);
                    }
                });
            } else {
                hideProgress();
                // The call is never enqueued when offline, so the same Call object can still be
                // enqueued later.
                callback.onError(activity.getString(R.string.no_connection), "N", 1);
            }
        }
        return this;
    }


    /**
     * Same routing as enqueueJsonWithProgress, but any 200 body goes straight to onSuccess without
     * reading "type" and with no exception handling, so the callback must handle a null body
     * itself.
     */
    public RetrofitRequestHandler enqueueJsonRaw(final ApiCallback3 callback) {

        if (this.activity != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                jsonCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideProgress();
                        switch (response.code()) {
                            case 200:
                                callback.onSuccess(response.body());
                                break;
                            case 400:
                                callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                break;
                            case 500:
                                callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                break;
                            default:
                                callback.onError(activity.getString(R.string.try_again), "D", response.code());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        hideProgress();
                        callback.onError(activity.getString(R.string.try_again), "D", 0);
                    }
                });
            } else {
                hideProgress();
                callback.onError(activity.getString(R.string.no_connection), "N", 1);
            }
        }
        return this;
    }


    /**
     * Uses ApiCallback2, whose onError also receives the body, or null when there is none; unlike
     * the two methods above it does not test activity for null first.
     */
    public RetrofitRequestHandler enqueueJsonWithBody(final ApiCallback2 callback) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            jsonCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    hideProgress();
                    switch (response.code()) {
                        case 200:
                            // The tests run in this order because each later one dereferences what
                            // the earlier ones proved non-null; an empty 200 body therefore gives
                            // try_again, "D", 200 instead of an exception.
                            if (response.body() == null || response.body().get("type") == null || response.body().get("type").isJsonNull()) {
                                callback.onError(activity.getString(R.string.try_again), "D", response.code(), response.body());
                            } else if (response.body().get("type").getAsString().toLowerCase().equals("success")) {
                                callback.onSuccess(response.body());
                            } else {
                                callback.onError(response.body().get("message").getAsString(), "D", response.code(), response.body());
                            }
                            break;
                        case 400:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(), response.body());
                            break;
                        case 500:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(), response.body());
                            break;
                        default:
                            callback.onError(activity.getString(R.string.try_again), "D", response.code(), response.body());
                            break;
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    callback.onError(activity.getString(R.string.try_again), "D", 0, null);
                }
            });
        } else {
            hideProgress();
            callback.onError(activity.getString(R.string.no_connection), "N", 1, null);
        }
        return this;
    }

    /**
     * Enqueues a clone because a Retrofit Call can be executed only once; the stored jsonCall
     * stays unexecuted, so this method can be run again on the same handler. It returns void, so
     * it ends a chain.
     */
    public void enqueueJsonWithBodyClone(final ApiCallback2 callback) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            jsonCall.clone().enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    hideProgress();
                    switch (response.code()) {
                        case 200:
                            if (response.body() == null || response.body().get("type") == null || response.body().get("type").isJsonNull()) {
                                callback.onError(activity.getString(R.string.try_again), "D", response.code(), response.body());
                            } else if (response.body().get("type").getAsString().toLowerCase().equals("success")) {
                                callback.onSuccess(response.body());
                            } else {
                                callback.onError(response.body().get("message").getAsString(), "D", response.code(), response.body());
                            }
                            break;
                        case 400:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(), response.body());
                            break;
                        case 500:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(), response.body());
                            break;
                        default:
                            callback.onError(activity.getString(R.string.try_again), "D", response.code(), response.body());
                            break;
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    callback.onError(activity.getString(R.string.try_again), "D", 0, null);
                }
            });
        } else {
            hideProgress();
            callback.onError(activity.getString(R.string.no_connection), "N", 1, null);
        }
    }

    /**
     * Needs setAuthCall first. Success passes the whole Response; a non-success type passes
     * r.getMessage() together with the Response so the caller can inspect it.
     */
    public RetrofitRequestHandler enqueueAuth(final ApiCallback callback) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            authCall.enqueue(new Callback<LoginResponse<UserDetails>>() {
                @Override
                public void onResponse(Call<LoginResponse<UserDetails>> call, Response<LoginResponse<UserDetails>> response) {
                    hideProgress();
                    switch (response.code()) {
                        case 200:
                            // r is checked before use, so an empty 200 body is reported as an
                            // error.
                            final LoginResponse<UserDetails> r = response.body();
                            if (r == null || r.getType() == null) {
                                callback.onError(activity.getString(R.string.try_again), "D", response.code(), null);
                            } else if (r.getType().toLowerCase().equals("success")) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(r.getMessage(), "D", response.code(), response);
                            }
                            break;
                        case 400:
                            // Unlike the 200 branch, the HTTP error branches pass null instead of
                            // the Response.
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(), null);
                            break;
                        case 500:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(), null);
                            break;
                        default:
                            callback.onError(activity.getString(R.string.try_again), "D", response.code(), null);
                            break;
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse<UserDetails>> call, Throwable t) {
                    hideProgress();
                    callback.onError(activity.getString(R.string.try_again), "D", 0, null);
                }
            });
        } else {
            hideProgress();
            callback.onError(activity.getString(R.string.no_connection), "N", 1, null);
        }
        return this;
    }

    /**
     * Dismisses only after some show method ran; any exception from dismiss is swallowed so the
     * callback after it still runs.
     */
    private void hideProgress() {
        try{if (this.loading) progressDialog.dismiss();}catch (Exception e){}
    }


}
