/*
 * Copies the WebView's load progress, from 0 to 100, onto the in-app browser's progress bar.
 * InAppWebViewClient hides the bar once the page finishes.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    ProgressChromeClient(InAppBrowserActivity inAppBrowserActivity) {
        this.activity = inAppBrowserActivity;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }

    private final InAppBrowserActivity activity;
}
