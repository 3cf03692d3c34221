package com.quamelor.eda.service;

import com.quamelor.eda.util.UserSession;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ChatApi client for the backend the settings point at.
 */
public class ApiClient {

    public static ChatApi getChatApi() {
        return new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ChatApi.class);
    }
}
