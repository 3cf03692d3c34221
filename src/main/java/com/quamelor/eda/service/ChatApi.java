package com.quamelor.eda.service;

import com.quamelor.eda.model.ActiveTabs;
import com.quamelor.eda.model.TilesResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The backend's REST calls.
 */
public interface ChatApi {

    /**
     * Paths have no leading "/", so Retrofit appends them to the base URL's path instead of
     * replacing it.
     */
    @POST("agent-app/message")
    Call<ResponseBody> sendMessage(@Body MessageRequest request);

    /**
     * This has the same name as the method above; the body type decides which endpoint is called.
     */
    @POST("agent-app/session-message")
    Call<ResponseBody> sendMessage(@Body SendMessageRequest request);

    @GET("agent-app/active-tabs")
    Call<ActiveTabs> getActiveTabs(@Query("userId") String userId);

    /**
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("agent-app/tiles")
    Call<List<TilesResponse>> getTiles(@Query("userId") String userId, @Query("date") String date, @Query("city") String city);

    @POST("agent-app/profile/get")
    Call<UpdateProfileRequest> getProfile(@Body GetProfileRequest request);

    @POST("agent-app/profile/update")
    Call<ResponseBody> updateProfile(@Body UpdateProfileRequest request);

    /**
     * Each MultipartBody.Part carries its own name, while the map keys name the other parts.
     */
    @Multipart
    @POST("agent-app/upload")
    Call<ResponseBody> upload(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);
}
