package com.lanretro.feature.safesearch;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the result pages in the screen and opens the picked sites in the browser.
 */
final class ResultWebViewClient extends WebViewClient {
    final SafeSearchResultActivity activity;

    ResultWebViewClient(SafeSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return SearchWebViewClient.openOutside(activity, view, url);
    }
}
