package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;

/**
 * Outcome of RetrofitRequestHandler.enqueueJsonWithBody: the body on success, or an error message
 * with its kind ("S" server, "N" offline, "D" other), code and the body where there is one.
 */
public interface ApiCallback2 {

    void onSuccess(JsonObject response);

    void onError(String message, String kind, int code, JsonObject response);
}
