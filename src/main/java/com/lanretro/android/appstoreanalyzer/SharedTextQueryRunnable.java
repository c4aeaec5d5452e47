/*
 * Finds which configured store a piece of shared text points to, resolves that store's package
 * name over the network, and fetches reputation when a partner key is set. The first config whose
 * share search yields a URI decides the outcome. Later configs are not tried, even when that store
 * is excluded or the lookup fails.
 */
package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.io.IOException;

/**
 * Query runnable to get store and package name from shared text.
 */
final class SharedTextQueryRunnable extends QueryRunnable {
    final AppStoreManager manager;

    String appName;
    String sharedText;

    public SharedTextQueryRunnable(AppStoreManager manager, String appName, String sharedText, QueryCallback callback) {
        super(manager, callback);
        this.manager = manager;
        this.appName = appName;
        this.sharedText = sharedText;
    }

    @Override
    protected final void runQuery() {
        if (searchConfig == null) {
            appInfo.setResult(AppInfo.Result.NO_RESULT);
            return;
        }
        for (AppStoreSearchConfig config : searchConfig.appStoreSearchConfigs) {
            if (config.shareSearchConfig == null) {
                continue;
            }
            Uri appUri = config.shareSearchConfig.getUri(sharedText);
            if (appUri == null) {
                continue;
            }
            // The matched store's name is written into the package-name field before the enabled
            // check, so an excluded result still tells which store matched.
            appInfo.setPackageName(config.name);
            if (!manager.isStoreEnabled(config.name)) {
                appInfo.setResult(AppInfo.Result.STORE_EXCLUDED);
                return;
            }
            appInfo.setAppUri(appUri);
            String name = config.shareSearchConfig.getAppName(appName);
            if (TextUtils.isEmpty(name)) {
                // Falls back to the sharing app's name, or to an empty string when that is empty
                // or null, so the app name set is never null.
                name = TextUtils.isEmpty(appName) ? "" : appName;
            }
            appInfo.setAppName(name);
            // Checked after the URI and name are set, so a network error result still carries
            // them.
            if (!MrsUtils.isNetworkAvailable(manager.context)) {
                SymLogger.warn("asm_AppStoreManager", "Network is unavailable.");
                appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
                return;
            }
            String packageName;
            try {
                packageName = config.shareSearchConfig.getPackageName(config.locale, appUri);
            } catch (IOException e) {
                SymLogger.warn("asm_AppStoreManager", "IOException SharedTextQueryRunnable: " + e.getMessage());
                appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
                return;
            }
            if (TextUtils.isEmpty(packageName)) {
                SymLogger.debug("asm_AppStoreManager", "SharedTextQueryRunnable: packageName is empty");
                appInfo.setResult(AppInfo.Result.PACKAGE_NAME_NOT_FOUND);
                return;
            }
            // The resolved package name goes into the detail-URL field, which queryReputation uses
            // in its cache key.
            appInfo.setDetailUrl(packageName);
            appInfo.setResult(AppInfo.Result.SUCCESS);
            // SUCCESS is set first; a reputation failure overwrites it with NETWORK_ERROR.
            if (manager.partnerKey != null) {
                queryReputation();
            }
            return;
        }
        // Reached only when no config with a share search recognised the text.
        appInfo.setResult(AppInfo.Result.STORE_UNKNOWN);
    }
}
