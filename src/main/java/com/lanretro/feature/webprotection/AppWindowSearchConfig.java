/*
 * Turns one raw resource name into the list of browser configurations that can be used on this
 * device. It resolves the name to a raw resource id and parses it into a package name plus a list
 * of JSON selectors. It then loads that package's resources, parses the selected browser configs
 * and keeps only those whose loadConfig succeeds against those resources. Each file-level failure
 * logs and returns null, while a file whose configs all fail to load gives an empty list.
 */
package com.lanretro.feature.webprotection;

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
 * This class is responsible for loading the configuration for every browser component in an app
 */
class AppWindowSearchConfig {

    /**
     * Package of the browser app that the config targets; it is used both to select the JSON
     * configs and to load that app's resources.
     */
    @SerializedName("packageName")
    String packageName;

    /**
     * Selectors passed with the package name to Utils.fromJson to produce the BrowserConfigList.
     */
    @SerializedName("appWindowSearchConfigJsons")
    private List<JsonSelectConfig> appWindowSearchConfigJsons;

    /**
     * transient keeps Gson from reading this field; it is filled only after parsing succeeds.
     */
    private transient BrowserConfigList browserConfigList;

    @Nullable
    static List<BrowserConfig> loadSearchConfigs(@NonNull Context context,
                                                 @NonNull String fileName) {
        SymLogger.info("AppWindowSearchConfig", fileName);

        // getIdentifier returns 0 when this app has no raw resource with that name, which the next
        // check turns into null.
        int resId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        SymLogger.info("AppWindowSearchConfig", String.valueOf(resId));

        if (resId == 0) {
            return null;
        }

        try {
            Gson gson = new Gson();
            AppWindowSearchConfig findBrowserConfig = Utils.fromJson(context, gson, resId, AppWindowSearchConfig.class);
            // A missing or empty package name rejects the file, because both the resource lookup
            // and the selection below depend on it.
            if (findBrowserConfig == null || TextUtils.isEmpty(findBrowserConfig.packageName)) {
                SymLogger.error("AppWindowSearchConfig", "Invalid browser config file " + resId);
                return null;
            }

            Resources resources;
            try {
                // Loads the browser app's own resources, not this app's, for
                // BrowserConfig.loadConfig; if that browser is not installed, the exception makes
                // the whole file return null.
                resources = context.getPackageManager().getResourcesForApplication(findBrowserConfig.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                SymLogger.error("AppWindowSearchConfig", "package not found " + findBrowserConfig.packageName);
                return null;
            }

            // An empty selector list leaves nothing to parse, so the file is rejected.
            if (findBrowserConfig.appWindowSearchConfigJsons.isEmpty()) {
                SymLogger.error("AppWindowSearchConfig", "No json config specified");
                return null;
            }

            findBrowserConfig.browserConfigList = Utils.fromJson(context,
                    gson,
                    findBrowserConfig.appWindowSearchConfigJsons,
                    findBrowserConfig.packageName,
                    BrowserConfigList.class);
            if (findBrowserConfig.browserConfigList == null) {
                SymLogger.error("AppWindowSearchConfig", "Invalid browser configs file");
                return null;
            }

            List<BrowserConfig> configs = new ArrayList<>();
            // Configs that fail loadConfig are dropped silently.
            for (BrowserConfig browserConfig : findBrowserConfig.browserConfigList.browserConfigs) {
                if (browserConfig.loadConfig(context, resources)) {
                    configs.add(browserConfig);
                }
            }
            // Stores the filtered list back so the stored list and the returned list are the same.
            findBrowserConfig.browserConfigList.browserConfigs = configs;

            return findBrowserConfig.browserConfigList.browserConfigs;

        } catch (JsonParseException e) {
            // Reached when either fromJson call inside the try throws a JsonParseException; it is
            // logged as a warning and the file gives null.
            SymLogger.warn("AppWindowSearchConfig", "Error parsing file " + resId);
            return null;
        }
    }
}
