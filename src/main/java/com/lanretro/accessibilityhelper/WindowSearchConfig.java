/*
 * Builds the whole search setup for one target app. It loads that app's Resources, parses the
 * selected JSON configs into this object with Gson, then has every WindowConfig resolve its
 * activities and keywords against those resources. Any failure along the way makes readConfig
 * return null instead of a partly usable config.
 */
package com.lanretro.accessibilityhelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanretro.symlog.SymLogger;

import java.util.Collection;
import java.util.Set;

/**
 * Holds the json config settings for the accessibility node search.
 */
public class WindowSearchConfig {

    private static final String TAG = "WindowSearchConfig";

    // parsed from json
    private Set<WindowConfig> windowConfigs;
    /**
     * Read from JSON and returned as is; nothing here uses it.
     */
    private String resourceFolderName;

    @Nullable
    public static WindowSearchConfig readConfig(@NonNull Context context,
                                                @NonNull Gson gson,
                                                Collection<JsonSelectConfig> jsonSelectConfigs,
                                                @NonNull final String packageName) {
        Resources resources;
        try {
            // Resources come from the target package, so keyword resource names resolve in that
            // app rather than in this one.
            resources = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "package not found " + packageName);
            return null;
        }

        if (jsonSelectConfigs.isEmpty()) {
            SymLogger.error(TAG, "No json config specified");
            return null;
        }

        WindowSearchConfig config = Utils.fromJson(context, gson, jsonSelectConfigs, packageName, WindowSearchConfig.class);
        if (config == null || config.windowConfigs == null || config.windowConfigs.isEmpty()) {
            SymLogger.warn(TAG, "no WindowSearch from windowSearchConfigJsons");
            return null;
        }

        // One invalid WindowConfig rejects the whole config rather than being skipped.
        for (WindowConfig windowConfig : config.windowConfigs) {
            if (!windowConfig.readConfig(context, resources)) {
                SymLogger.error(TAG, "invalid windowConfig");
                return null;
            }
        }

        return config;
    }

    @Nullable
    public Set<WindowConfig> getWindowConfigs() {
        return windowConfigs;
    }

    @Nullable
    public String getResourceFolderName() {
        return resourceFolderName;
    }
}
