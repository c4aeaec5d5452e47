package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.lanretro.accessibilityhelper.JsonSelectConfig;
import com.lanretro.accessibilityhelper.Utils;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser configs of one browser package, read from the raw resource named after it.
 */
class AppWindowSearchConfig {
    private static final String TAG = "SSAppWindowSearchConfig";

    @SerializedName("packageName")
    String packageName;

    @SerializedName("appWindowSearchConfigJsons")
    private List<JsonSelectConfig> appWindowSearchConfigJsons;

    static class ConfigList {
        @SerializedName("browserConfigs")
        List<BrowserConfig> browserConfigs;
    }

    /**
     * Null when the resource is missing or invalid or the browser is not installed.
     */
    @Nullable
    static List<BrowserConfig> loadConfigs(@NonNull Context context, @NonNull String fileName) {
        int resId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        if (resId == 0) {
            return null;
        }
        try {
            Gson gson = new Gson();
            AppWindowSearchConfig config = Utils.fromJson(context, gson, resId, AppWindowSearchConfig.class);
            if (config == null || TextUtils.isEmpty(config.packageName)
                    || config.appWindowSearchConfigJsons == null || config.appWindowSearchConfigJsons.isEmpty()) {
                SymLogger.error(TAG, "Invalid browser config file " + fileName);
                return null;
            }
            Resources resources;
            try {
                resources = context.getPackageManager().getResourcesForApplication(config.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                SymLogger.debug(TAG, "package not installed " + config.packageName);
                return null;
            }
            ConfigList list = Utils.fromJson(context, gson, config.appWindowSearchConfigJsons,
                    config.packageName, ConfigList.class);
            if (list == null || list.browserConfigs == null) {
                return null;
            }
            List<BrowserConfig> configs = new ArrayList<>();
            for (BrowserConfig browserConfig : list.browserConfigs) {
                if (browserConfig.loadConfig(context, resources)) {
                    configs.add(browserConfig);
                }
            }
            return configs;
        } catch (JsonParseException e) {
            SymLogger.warn(TAG, "Error parsing file " + fileName);
            return null;
        }
    }
}
