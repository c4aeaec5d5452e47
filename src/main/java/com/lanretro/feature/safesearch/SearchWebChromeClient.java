package com.lanretro.feature.safesearch;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading progress of the result page.
 */
final class SearchWebChromeClient extends WebChromeClient {
    final SearchFragment fragment;

    SearchWebChromeClient(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (fragment.progressBar != null) {
            fragment.progressBar.setProgress(newProgress);
            fragment.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
