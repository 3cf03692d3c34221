package com.quamelor.eda.service;

/**
 * Body of ChatApi.getProfile: whose profile to load.
 */
public class GetProfileRequest {

    /**
     * Gson writes this field under its own name, so renaming it changes the request body.
     */
    private String userId;

    public GetProfileRequest(String userId) {
        this.userId = userId;
    }
}
