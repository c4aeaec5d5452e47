/*
 * Loads the app-wide browser configuration from a bundled raw JSON resource with Gson, and returns
 * null after logging when parsing gives nothing or the list of config names is absent.
 */
package com.lanretro.feature.webprotection;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanretro.accessibilityhelper.Utils;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * This class is responsible for loading the configuration for every browser app as a whole
 */
class AppConfig {
    @SerializedName("appConfigJsons")
    List<String> appConfigJsons;

    static AppConfig load(@NonNull Context context) {
        AppConfig findBrowserConfig = Utils.fromJson(context, new Gson(), Raw.appConfig, AppConfig.class);
        // An empty list passes this check and only a missing list is rejected, so callers must
        // still handle zero entries.
        if (findBrowserConfig == null || findBrowserConfig.appConfigJsons == null) {
            SymLogger.error("AppConfig", "invalid app config.");
            return null;
        }
        return findBrowserConfig;
    }
}
