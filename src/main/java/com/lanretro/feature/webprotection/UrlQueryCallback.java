/*
 * Receives the reputation verdict for a url looked up in one browser component and decides whether
 * to block it. A verdict leads to blocking only if it is not safe, the normalised url still equals
 * the listener's last url, and the same component is still in the foreground. Blocking then
 * registers the dismiss receiver and passes the url to BrowserComponent.handleBlockedUrl. Errors
 * are only logged.
 */
package com.lanretro.feature.webprotection;

import android.content.ComponentName;

import com.lanretro.feature.urlreputation.ReputationCallback;
import com.lanretro.symlog.SymLogger;

final class UrlQueryCallback implements ReputationCallback {

    final AccessibilityListener listener;
    final String url;
    final ComponentName component;
    final BrowserComponent browserComponent;

    UrlQueryCallback(AccessibilityListener listener,
                     String url,
                     ComponentName component,
                     BrowserComponent browserComponent) {
        this.listener = listener;
        this.url = url;
        this.component = component;
        this.browserComponent = browserComponent;
    }

    @Override
    public final void onResult(int classification) {
        // Classifications 0 and 2 are treated as safe.
        if (0 == classification || 2 == classification) {
            SymLogger.debug("AccessibilityListener", "safe site is being browsed");
            return;
        }

        // Strips the scheme and host prefix before a case-insensitive comparison, so a late result
        // for a url the user has already left is dropped.
        String processedUrl = listener.removeHostPrefix(listener.removeScheme(url));
        if (!processedUrl.equalsIgnoreCase(listener.mLastUrl)) {
            SymLogger.debug("AccessibilityListener", "latest url " + listener.mLastUrl +
                    " did not match url " + processedUrl);
            return;
        }

        // This compares references, so a different ComponentName object for the same activity also
        // counts as a change and clears mLastUrl.
        if (listener.mForegroundComponentName != component) {
            SymLogger.debug("AccessibilityListener",
                    "Foreground component is changed. Resetting last url.");
            listener.mLastUrl = null;
            return;
        }

        SymLogger.debug("AccessibilityListener", "malicious site is being browsed");

        // Registered before handling, so dismissing the warning later clears mLastUrl and lets the
        // same url be blocked again.
        listener.registerOnDialogDismissReceiver();
        browserComponent.handleBlockedUrl(url, System.currentTimeMillis());
    }

    @Override
    public final void onError(int errorCode) {
        // Error code 1 is logged as the threshold being reached, and every other code as a failed
        // query.
        if (1 == errorCode) {
            SymLogger.debug("AccessibilityListener", "Threshold reached.");
        } else {
            SymLogger.debug("AccessibilityListener", "Query failed.");
        }
    }
}
