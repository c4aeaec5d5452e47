package com.lanretro.feature.safesearch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanretro.symlog.SymLogger;

/**
 * Keeps the safe search result pages in the screen and opens the sites picked from the results in
 * the browser.
 */
final class SearchWebViewClient extends WebViewClient {
    final SearchFragment fragment;

    SearchWebViewClient(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(fragment.getActivity(), view, url);
    }

    /**
     * True when the url is not a result page and was handed to the browser.
     */
    static boolean openOutside(android.content.Context context, WebView view, String url) {
        String searchUrl = SafeSearchUtils.buildSearchUrl(view.getContext(), "", "");
        String searchBase = searchUrl.substring(0, searchUrl.indexOf('?'));
        if (url == null || url.startsWith(searchBase) || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SymLogger.error("SearchWebViewClient", "No browser for " + url);
            return false;
        }
    }
}
