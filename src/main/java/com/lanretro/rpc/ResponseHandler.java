package com.lanretro.rpc;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;

/**
 * The handler for responding to an API request.
 */
public interface ResponseHandler {

    /**
     * Handles the API response.
     *
     * @param resultCode the result code.
     * @param responseData the response data, may be null.
     * @param done true if this is the final data item.
     * @return true if the response was successfully sent.
     */
    @MainThread
    boolean handleResponse(int resultCode, @Nullable JsonElement responseData, boolean done);
}
