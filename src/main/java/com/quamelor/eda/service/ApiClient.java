package com.quamelor.eda.service;

import androidx.core.content.ContextCompat;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.util.UserSession;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ChatApi client for the backend the settings point at. Its callbacks run on the main
 * thread, as on a device: the callers touch views.
 */
public class ApiClient {

    public static ChatApi getChatApi() {
        // A new client per call picks up a changed server URL at once. Retrofit rejects a base URL
        // that does not end in "/".
        return new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(MainApplication.appContext))
                .build()
                .create(ChatApi.class);
    }
}
