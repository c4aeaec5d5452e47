package com.lanretro.feature.safesearch;

import android.graphics.Rect;

/**
 * What was read from a browser's address bar: the url, the search query it carries (null when it
 * is no search) and where the address bar is on the screen.
 */
final class UrlInfo {
    private final String url;
    private final String searchString;
    private final Rect bounds;

    UrlInfo(String url, String searchString, Rect bounds) {
        this.url = url;
        this.searchString = searchString;
        this.bounds = bounds;
    }

    final String getUrl() {
        return url;
    }

    final String getSearchString() {
        return searchString;
    }

    final Rect getBounds() {
        return bounds;
    }
}
