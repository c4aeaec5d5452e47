package com.lanretro.feature.linkguard.internal.core;

/**
 * Declare the callbacks
 *
 * @param <T> Type of the parameter when a callback is fulfilled
 */
public interface Callback<T> {
    /**
     * Triggered when a function is fulfilled.
     * @param result Result data.
     */
    void onSuccess(T result);

    /**
     * Triggered when a function fails.
     * @param errorCode Reason why it fails.
     */
    void onFailure(int errorCode);
}
