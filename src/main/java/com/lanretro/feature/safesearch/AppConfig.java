/*
 * Reads a JSON resource into a list of config strings with Gson, and returns null when the parse
 * fails or the list is missing.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanretro.accessibilityhelper.Utils;
import com.lanretro.symlog.SymLogger;

import java.util.List;

class AppConfig {
    @SerializedName("appConfigJsons")
    List<String> appConfigJsons;

    static AppConfig loadAppConfig(@NonNull Context context) {
        Gson gson = new Gson();

        // Gson fills appConfigJsons from the JSON key named in SerializedName. Callers must handle
        // a null result; an empty list is still accepted.
        AppConfig appConfig = Utils.fromJson(context, gson,
                AppConfigResId.appConfigResId, AppConfig.class);

        if (appConfig == null || appConfig.appConfigJsons == null) {
            SymLogger.error("AppConfig", "invalid app config.");
            return null;
        }

        return appConfig;
    }
}
