package com.lanretro.feature.callblocking.callblocker.util;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the listeners to call blocking's enabled state (written from CallBlockerFeature).
 */
public class CallBlockingStateManager {
    static final Set<CallBlockingListener> listeners = new CopyOnWriteArraySet<>();

    private final Context context;

    public CallBlockingStateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(CallBlockingListener listener) {
        listeners.add(listener);
    }
}
