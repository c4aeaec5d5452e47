package com.lanretro.browserobserver;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each page a browser reports opening to the registered callbacks. Written from its one
 * caller (SearchTelemetryFeature), which only registers and unregisters a callback; what reports
 * the pages (onPageVisited) is in no file of the tree.
 */
public final class BrowserObserver {

    /** Told of each page a browser opens. */
    public interface Callback {
        void onPageVisited(@NonNull String browserPackage, @NonNull String url);
    }

    private final Context mContext;
    private final List<Callback> mCallbacks = new ArrayList<>();

    public BrowserObserver(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized void registerCallback(@NonNull Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void unregisterCallback(@NonNull Callback callback) {
        mCallbacks.remove(callback);
    }

    public void onPageVisited(@NonNull String browserPackage, @NonNull String url) {
        List<Callback> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (Callback callback : callbacks) {
            callback.onPageVisited(browserPackage, url);
        }
    }
}
