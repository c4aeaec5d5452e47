/*
 * Holds one browser's configuration as Gson parses it from a raw JSON resource: a package name and
 * a set of raw JsonSelectConfig entries. readConfig parses the resource, then builds the transient
 * WindowSearchConfig from those raw entries and the package name. It returns null when parsing
 * fails, when the package name is null or empty, or when the WindowSearchConfig cannot be built.
 * Callers therefore get either a complete config or none.
 */
package com.lanretro.feature.webprotection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanretro.accessibilityhelper.JsonSelectConfig;
import com.lanretro.accessibilityhelper.Utils;
import com.lanretro.accessibilityhelper.WindowSearchConfig;
import com.lanretro.symlog.Logger;

import java.util.Set;

/**
 * Config data for a browser, read from a raw JSON resource.
 */
class WebsiteBlockerConfig {
    private static final String TAG = "WebsiteBlockerConfig";
    static final int STOP_BUTTON_NODE_INDEX = 1;

    private Set<JsonSelectConfig> windowSearchConfigJsons;  //basically, it's the raw version of windowSearchConfig.
    private String packageName;
    /**
     * Gson skips transient fields, so this stays null after parsing until readConfig fills it.
     */
    private transient WindowSearchConfig windowSearchConfig;

    String getPackageName() {
        return packageName;
    }

    @Nullable
    WindowSearchConfig getWindowSearchConfig() {
        return windowSearchConfig;
    }

    @Nullable
    static WebsiteBlockerConfig readConfig(@NonNull Context context, @NonNull Gson gson,
            @RawRes int resourceId) {
        WebsiteBlockerConfig config = Utils.fromJson(context, gson, resourceId, WebsiteBlockerConfig.class);
        // TextUtils.isEmpty treats a null package name and an empty one alike, and both lead to
        // rejection.
        if (config != null && !TextUtils.isEmpty (config.packageName)) {
            //to fill the config.windowSearchConfig from config.windowSearchConfigJsons
            config.windowSearchConfig = WindowSearchConfig.readConfig(context,
                    gson, config.windowSearchConfigJsons, config.packageName);
            if (config.windowSearchConfig == null) {
                Logger.e(TAG, "invalid WindowSearchConfig");
                // The whole config is dropped rather than returned with no window search, so a
                // non-null result always has one.
                config = null;
            }
        }
        else {
            Logger.w(TAG, "Invalid browser config file " + resourceId);
            config = null;
        }
        return config;
    }
}
