package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

/**
 * One monitored browser window: when the user searches in it, the "search safely" window is shown
 * over it; tapping that window opens the same search in safe search.
 */
final class BrowserOverlayComponent implements OverlayComponentInterface {
    private final Context context;
    private final BrowserConfig config;
    private String searchString;

    BrowserOverlayComponent(@NonNull Context context, @NonNull BrowserConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @NonNull
    final BrowserConfig getConfig() {
        return config;
    }

    final void onUrlInfo(@NonNull UrlInfo urlInfo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(context)) {
            return;
        }
        searchString = urlInfo.getSearchString();
        SafeSearchFactory.getInstance().getCachedHelper(context).showOverlay(urlInfo.getBounds(), this);
    }

    @Override
    public void onHidden() {
        if (searchString == null) {
            return;
        }
        Intent intent = PromoInstaller.buildLaunchIntent(context, "Overlay");
        intent.putExtra("SEARCH_STRING", searchString);
        context.startActivity(intent);
    }
}
