package com.lanretro.feature.safesearch;

import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.accessibilityhelper.WindowConfig;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser windows safe search watches, by activity; an entry with an empty class name stands
 * for every activity of its package.
 */
final class BrowserComponentManager {
    private static final String TAG = "SSBrowserComponents";

    private final Context context;
    private final Map<ComponentName, BrowserOverlayComponent> overlays = new HashMap<>();

    BrowserComponentManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Loads the configs of every browser the app config names.
     */
    final void loadBrowserComponents() {
        overlays.clear();
        AppConfig appConfig = SafeSearchFactory.loadAppConfig(context);
        if (appConfig == null) {
            SymLogger.error(TAG, "No app config; no browser is watched");
            return;
        }
        for (String fileName : appConfig.appConfigJsons) {
            List<BrowserConfig> configs = SafeSearchFactory.getBrowserConfigs(context, fileName);
            if (configs == null) {
                continue;
            }
            for (BrowserConfig config : configs) {
                WindowConfig windowConfig = config.getWindowConfig();
                List<ComponentName> activities = windowConfig != null ? windowConfig.getActivities() : null;
                if (activities == null) {
                    continue;
                }
                for (ComponentName activity : activities) {
                    if (TextUtils.isEmpty(activity.getClassName().trim())) {
                        activity = new ComponentName(activity.getPackageName(), "");
                    }
                    overlays.put(activity, SafeSearchFactory.createBrowserComponent(context, config));
                }
            }
        }
    }

    @Nullable
    final BrowserOverlayComponent getOverlay(@Nullable ComponentName activity) {
        if (activity == null) {
            return null;
        }
        BrowserOverlayComponent overlay = overlays.get(activity);
        if (overlay == null) {
            overlay = overlays.get(new ComponentName(activity.getPackageName(), ""));
        }
        return overlay;
    }
}
