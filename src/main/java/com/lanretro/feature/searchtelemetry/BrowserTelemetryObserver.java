package com.lanretro.feature.searchtelemetry;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.browserobserver.BrowserObserver;

/**
 * Counts a page a browser opens as a search of its site when the page's address carries a search
 * query ("q").
 */
final class BrowserTelemetryObserver implements BrowserObserver.Callback {
    private final SearchTelemetryStore mStore;

    BrowserTelemetryObserver(@NonNull SearchTelemetryStore store) {
        mStore = store;
    }

    @Override
    public void onPageVisited(@NonNull String browserPackage, @NonNull String url) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getHost())
                && !TextUtils.isEmpty(uri.getQueryParameter("q"))) {
            mStore.addSearch(uri.getHost());
        }
    }
}
