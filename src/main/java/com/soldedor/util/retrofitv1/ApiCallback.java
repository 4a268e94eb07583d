package com.soldedor.util.retrofitv1;

import com.soldedor.auth.UserDetails;
import com.soldedor.util.Retrofit.LoginResponse;

import retrofit2.Response;

/**
 * Outcome of RetrofitRequestHandler.enqueueAuth: the whole login response, or an error message
 * with its kind ("S" server, "N" offline, "D" other), code and the response where there is one.
 */
public interface ApiCallback {

    void onSuccess(Response<LoginResponse<UserDetails>> response);

    void onError(String message, String kind, int code, Response<LoginResponse<UserDetails>> response);
}
