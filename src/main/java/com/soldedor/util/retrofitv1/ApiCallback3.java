package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;

/**
 * Outcome of RetrofitRequestHandler.enqueueJsonWithProgress and enqueueJsonRaw: the body on
 * success, or an error message with its kind ("S" server, "N" offline, "D" other) and code
 * (the HTTP code, 0 for a transport failure, 1 for offline).
 */
public interface ApiCallback3 {

    void onSuccess(JsonObject response);

    void onError(String message, String kind, int code);
}
