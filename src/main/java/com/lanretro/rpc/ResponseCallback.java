package com.lanretro.rpc;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;

/**
 * The callback to receive an RPC response.
 */
public interface ResponseCallback {

    /**
     * Called when an RPC response is received.
     *
     * @param resultCode the result code.
     * @param data the response data.
     * @param done if true, this is the last call.
     */
    @MainThread
    void onResponse(int resultCode, @Nullable JsonElement data, boolean done);
}
