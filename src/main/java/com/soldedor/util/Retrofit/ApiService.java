package com.soldedor.util.Retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Routes of the main backend that are called through AppController.getApiService().
 */
public interface ApiService {

    /** Registers this device's push id for the user. */
    @FormUrlEncoded
    @POST("setup/setup/student_api/savegcm")
    Call<JsonObject> sendGcm(@Field("gcmid") String gcmid,
                             @Field("device") String device,
                             @Field("userid") String userid,
                             @Field("midasid") String midasid
    );

    /** Answers a CoD/MTO request for location access. */
    @FormUrlEncoded
    @POST("school/codnotify/storeStudentRequest")
    Call<LoginResponse<String>> sendCoDReq(@Field("LocationAccess") Boolean locationAccess,
                                           @Field("CoDid") String codId,
                                           @Field("id") String id
    );
}
