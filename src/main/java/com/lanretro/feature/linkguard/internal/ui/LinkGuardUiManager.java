/*
 * Process-wide singleton that registers a UiEventReceiver with an EventDispatcher so core events
 * reach the UI, and that can open the home screen. getInstance builds it lazily on first call,
 * keeping that call's context. destroy unregisters the receiver, clears its widgets and resets the
 * static, so the next getInstance builds a fresh pair.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.linkguard.internal.core.EventDispatcher;

public final class LinkGuardUiManager {
    private static LinkGuardUiManager instance;
    private UiEventReceiver eventReceiver;
    private EventDispatcher core;

    public static LinkGuardUiManager getInstance(Context context) {
        if (instance == null) {
            instance = new LinkGuardUiManager(context);
        }
        return instance;
    }

    private LinkGuardUiManager() {
    }

    private LinkGuardUiManager(Context context) {
        this(new UiEventReceiver(context), new EventDispatcher(context));
    }

    @VisibleForTesting
    private LinkGuardUiManager(UiEventReceiver eventReceiver, EventDispatcher coreManager) {
        this.eventReceiver = eventReceiver;
        this.core = coreManager;
        // Registration happens in the constructor, so every new instance starts receiving events
        // at once.
        this.core.registerReceiver(this.eventReceiver);
    }

    public final void openHome() {
        this.eventReceiver.openHomeActivity();
    }

    public final void destroy() {
        this.core.unregisterReceiver(this.eventReceiver);
        this.eventReceiver.clearWidgets();
        this.eventReceiver = null;
        this.core = null;
        instance = null;
    }
}
