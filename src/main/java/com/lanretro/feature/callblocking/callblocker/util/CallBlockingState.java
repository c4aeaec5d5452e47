package com.lanretro.feature.callblocking.callblocker.util;

import android.content.Context;

import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.psl.FeatureConfig$FeatureStatus;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Whether call blocking is enabled: its feature status is ENABLED (the licence allows it). Written
 * from the device entry, which listens to it while it exists.
 */
public class CallBlockingState {
    private static final Set<CallBlockingStateListener> listeners = new CopyOnWriteArraySet<>();

    private final Context context;

    public CallBlockingState(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return FeatureConfig$FeatureStatus.ENABLED
                == new AppContextProvider().getConfigManager().getFeatureConfig().getStatus();
    }

    public void addListener(CallBlockingStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallBlockingStateListener listener) {
        listeners.remove(listener);
    }
}
