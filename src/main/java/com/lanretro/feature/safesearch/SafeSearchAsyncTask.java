/*
 * Runs one accessibility event through the listener off the main thread. The background step
 * resolves the event's component, looks up its browser overlay in the listener's component manager
 * and lets the listener do the work. The post step then hands the result to the listener. The task
 * also clears the listener's prevSearchString when no overlay matches.
 */
package com.lanretro.feature.safesearch;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.accessibility.AccessibilityEvent;

import com.lanretro.accessibilityhelper.AccessibilityAppInfo;
import com.lanretro.accessibilityhelper.AccessibilityAsyncTask;
import com.lanretro.symlog.SymLogger;

/**
 * Background task that resolves the browser component of an accessibility event and hands
 * the work over to the listener.
 */

final class SafeSearchAsyncTask extends AccessibilityAsyncTask {

    private final AccessibilityService service;
    private final AccessibilityAppInfo appInfo;
    private final AccessibilityEvent event;
    private BrowserOverlayComponent browserComponent;
    private AccessibilityListener listener;
    private ComponentName componentName;

    SafeSearchAsyncTask(AccessibilityListener safeSearchAutomationAccessibilityListener,
            @NonNull AccessibilityService service,
            @NonNull AccessibilityEvent event,
            @NonNull AccessibilityAppInfo appInfo) {
        this.listener = safeSearchAutomationAccessibilityListener;
        this.service = service;
        // The stored event is whatever obtainEvent returns. It is recycled in onPostExecute or
        // onCancelled, so it must not be used after the task ends.
        this.event = listener.obtainEvent(event);

        this.appInfo = appInfo;
    }

    @Override
    protected final Object onBackgroundExecute(@Nullable Object[] objects) {
        componentName = appInfo.getComponentName(event, service);

        browserComponent = listener.mBrowserComponentManager.getOverlay(componentName);
        if (browserComponent == null) {
            SymLogger.debug("SafeSearchTask", "Browser component is null for component: " +
                    componentName.toString());
            // With no overlay for this app, the listener's previous search string is cleared and
            // the result is null.
            listener.prevSearchString = null;
            return null;
        }
        return listener.onBackground(this, browserComponent, componentName, service, event);
    }

    @Override
    protected final void onPostExecute(@Nullable Object result) {
        // result is null when no overlay was found; the listener then receives a null UrlInfo and
        // a null component.
        UrlInfo urlInfo = (UrlInfo) result;

        super.onPostExecute(result);
        event.recycle();
        listener.onPostExecuteTask(urlInfo, browserComponent);
    }

    @Override
    protected final void onCancelled(@Nullable Object result) {
        super.onCancelled(result);
        event.recycle();

    }

}
