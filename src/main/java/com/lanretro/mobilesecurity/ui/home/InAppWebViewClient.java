/*
 * Lets the in-app browser load its first page inside the WebView, then sends any later navigation
 * to an external handler. Both override paths depend on the activity's loaded flag, which
 * onPageFinished sets.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.annotation.TargetApi;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InAppWebViewClient extends WebViewClient {
    InAppWebViewClient(InAppBrowserActivity inAppBrowserActivity) {
        this.activity = inAppBrowserActivity;
    }

    public final void onPageFinished(WebView view, String url) {
        // Hides the progress bar and shows the WebView once the page has finished.
        this.activity.progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        this.activity.loaded = true;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Before the first page finishes, returning false lets the WebView follow redirects
        // itself.
        if (!this.activity.loaded) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Returning true after the external open cancels the load inside the WebView.
        InAppBrowserActivity.openExternally(this.activity, uri);
        return true;
    }

    /**
     * Android calls this overload on API 24 and later, in place of the String version.
     */
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        Uri uri = webResourceRequest.getUrl();
        if (!this.activity.loaded) {
            return false;
        }
        InAppBrowserActivity.openExternally(this.activity, uri);
        return true;
    }

    private final InAppBrowserActivity activity;
}
