package com.lanretro.feature.linkguard.internal.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import java.util.Set;

/**
 * Receives broadcast events and dispatches only the registered ones.<br/>
 * {@link EventReceiver} refers to a subscriber described in the Observer Pattern.<br/>
 */
public abstract class EventReceiver extends BroadcastReceiver {
    private final Set<String> registeredActions = new ArraySet<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null &&
                !TextUtils.isEmpty(intent.getAction()) &&
                registeredActions.contains(intent.getAction())) {
            onEvent(context, intent.getAction(), intent.getExtras());
        }
    }

    /**
     * Deriving from class can override this method to handle the received broadcast.
     *
     * @param event Received broadcast
     */
    public abstract void onEvent(Context context, String event, Bundle bundle);

    /**
     * Register an event this receiver responds to
     *
     * @param action the event
     */
    public final void registerAction(String action) {
        registeredActions.add(action);
    }

    public final Set<String> getRegisteredActions() {
        return registeredActions;
    }
}
