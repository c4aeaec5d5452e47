/*
 * Runs one or more lookups for an app in a named store, chosen by bit flags and executed in a
 * fixed order: package name, reputation, details, availability. The caller's AppInfo is kept in
 * appInfo2 while results are built in the inherited appInfo. Each later step runs only while the
 * result is still SUCCESS, so the first failure stops the chain and its code is what the caller
 * sees. Package names, details and availability are cached on the manager by keys built from
 * store, name, publisher, package or locale.
 */
package com.lanretro.android.appstoreanalyzer;

import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.Locale;

final class StoreQueryRunnable extends QueryRunnable {
    final AppStoreManager manager;

    /**
     * Caller's input; its package-name field names the store, and its detail-URL field may already
     * hold the app's package name.
     */
    private final AppInfo appInfo2;
    /**
     * Bit set of the steps to run; runQuery ignores all bits other than 2, 4, 8 and 16.
     */
    private final int flags;

    /**
     * Instantiates a new Query runnable.
     *
     * @param manager  the apps manager
     * @param appInfo  the app information
     * @param flags    the query action flags that will be executed orderly
     * @param callback the callback
     */
    public StoreQueryRunnable(AppStoreManager manager, AppInfo appInfo, int flags, QueryCallback callback) {
        super(manager, callback);
        this.manager = manager;
        this.appInfo2 = appInfo;
        this.flags = flags;
    }

    @Override
    protected final void runQuery() {
        if (searchConfig == null) {
            SymLogger.debug("asm_AppStoreManager", "StoreQueryRunnable: appSearchConfig is empty.");
            appInfo.setResult(AppInfo.Result.NO_RESULT);
            return;
        }

        // The store name is matched by equality against config names, and the first match is used.
        String storeName = appInfo2.getPackageName();
        AppStoreSearchConfig storeSearchConfig = null;
        if (searchConfig != null) {
            for (AppStoreSearchConfig config : searchConfig.appStoreSearchConfigs) {
                if (storeName.equals(config.name)) {
                    storeSearchConfig = config;
                    break;
                }
            }
        }
        if (storeSearchConfig == null) {
            appInfo.setResult(AppInfo.Result.STORE_UNKNOWN);
            return;
        }

        // Checked after the store lookup, so an unknown store reports STORE_UNKNOWN even if it is
        // also not enabled.
        if (!manager.isStoreEnabled(appInfo2.getPackageName())) {
            appInfo.setResult(AppInfo.Result.STORE_EXCLUDED);
            return;
        }
        // Copies identity fields into the output and starts from SUCCESS, so with flags 0 the
        // result is SUCCESS with just these fields.
        appInfo.setPackageName(appInfo2.getPackageName());
        appInfo.setLocale(appInfo2.getLocale());
        appInfo.setDetailUrl(appInfo2.getDetailUrl());
        appInfo.setResult(AppInfo.Result.SUCCESS);

        // flags: 2 = get package name, 4 = get reputation, 8 = get app details, 16 = check app availability
        if ((flags & 2) != 0) {
            // The package-name step runs whatever the current result is, and its outcome gates all
            // later steps. Example: flags 2|4 = 6 with a failed lookup gives
            // PACKAGE_NAME_NOT_FOUND and no reputation query.
            queryByFlag(storeSearchConfig, 2);
        }
        if ((flags & 4) != 0 && appInfo.getResult() == AppInfo.Result.SUCCESS) {
            queryByFlag(storeSearchConfig, 4);
        }
        if ((flags & 8) != 0 && appInfo.getResult() == AppInfo.Result.SUCCESS) {
            queryByFlag(storeSearchConfig, 8);
        }
        // 0x10 is the same bit as the 16 passed below.
        if ((flags & 0x10) != 0 && appInfo.getResult() == AppInfo.Result.SUCCESS) {
            queryByFlag(storeSearchConfig, 16);
        }
    }

    private void queryByFlag(AppStoreSearchConfig storeSearchConfig, int flag) {
        switch (flag) {
            case 2: // get package name
                // Publisher and app name are copied before any check, so even failure results
                // carry them.
                appInfo.setPublisher(appInfo2.getPublisher());
                appInfo.setAppName(appInfo2.getAppName());
                if (storeSearchConfig.nameSearchConfigs == null || storeSearchConfig.nameSearchConfigs.isEmpty()) {
                    SymLogger.debug("asm_AppStoreManager", "GET_PACKAGE_NAME: nameSearchConfig is empty.");
                    appInfo.setResult(AppInfo.Result.STORE_NOT_SUPPORTED);
                    return;
                }

                if (TextUtils.isEmpty(appInfo2.getAppName())) {
                    SymLogger.debug("asm_AppStoreManager", "GET_PACKAGE_NAME: check app name");
                    appInfo.setResult(AppInfo.Result.PACKAGE_NAME_NOT_FOUND);
                    return;
                }
                String packageName;
                try {
                    packageName = queryPackageName(storeSearchConfig);
                } catch (IOException e) {
                    SymLogger.warn("asm_AppStoreManager", "GET_PACKAGE_NAME: " + e.getMessage());
                    appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
                    return;
                }
                if (TextUtils.isEmpty(packageName)) {
                    SymLogger.debug("asm_AppStoreManager", "GET_PACKAGE_NAME: packageName is empty");
                    appInfo.setResult(AppInfo.Result.PACKAGE_NAME_NOT_FOUND);
                    return;
                }
                // Overwrites any detail URL copied from the input with the looked-up package name.
                appInfo.setDetailUrl(packageName);
                appInfo.setResult(AppInfo.Result.SUCCESS);
                break;
            case 8: // get app details
                if (storeSearchConfig.appInfoSearchConfig == null) {
                    SymLogger.debug("asm_AppStoreManager", "GET_APP_DETAILS: appInfoSearchConfig is empty.");
                    appInfo.setResult(AppInfo.Result.STORE_NOT_SUPPORTED);
                    return;
                }
                // Reads the output's detail URL, so either the input's value or an earlier
                // package-name step satisfies it.
                if (TextUtils.isEmpty(appInfo.getDetailUrl())) {
                    SymLogger.debug("asm_AppStoreManager", "GET_APP_DETAILS: package name is not found.");
                    appInfo.setResult(AppInfo.Result.PACKAGE_NAME_NOT_FOUND);
                    return;
                }
                queryAppDetails(storeSearchConfig);
                break;
            case 4: // get reputation
                if (manager.partnerKey == null) {
                    SymLogger.debug("asm_AppStoreManager", "GET_REPUTATION: partnerKey is not set.");
                    appInfo.setResult(AppInfo.Result.PARTNER_KEY_NOT_SET);
                    return;
                }
                if (TextUtils.isEmpty(appInfo.getDetailUrl())) {
                    SymLogger.debug("asm_AppStoreManager", "GET_REPUTATION: package name is not found.");
                    appInfo.setResult(AppInfo.Result.PACKAGE_NAME_NOT_FOUND);
                    return;
                }
                queryReputation();
                break;
            case 16: { // check app availability
                if (storeSearchConfig.appAvailabilitySearchConfig == null) {
                    SymLogger.debug("asm_AppStoreManager", "CHECK_APP_AVAILABILITY: appAvailabilitySearchConfig is empty.");
                    appInfo.setResult(AppInfo.Result.STORE_NOT_SUPPORTED);
                    return;
                }
                // Unlike the other steps, this reads the input's detail URL, not a package name
                // found by the package-name step.
                String availabilityPackageName = appInfo2.getDetailUrl();
                if (TextUtils.isEmpty(availabilityPackageName)) {
                    SymLogger.warn("asm_AppStoreManager", "package name is empty");
                    appInfo.setResult(AppInfo.Result.PACKAGE_NAME_NOT_FOUND);
                    return;
                }
                // Both true and false are cached, keyed by package name only, so a later check for
                // the same package skips the network whatever locale is asked; IOExceptions are
                // not cached.
                Boolean checkResult = manager.appAvailabilityCache.get(availabilityPackageName);
                if (checkResult == null) {
                    try {
                        // The input's locale takes priority over the store's default.
                        Locale locale = appInfo2.getLocale() == null ? storeSearchConfig.locale : appInfo2.getLocale();
                        checkResult = storeSearchConfig.appAvailabilitySearchConfig.checkAppAvailability(availabilityPackageName, locale);
                        manager.appAvailabilityCache.put(availabilityPackageName, checkResult);
                    } catch (IOException e) {
                        SymLogger.warn("asm_AppStoreManager", "IOException check app availability: " + e.getMessage());
                        appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
                        return;
                    }
                }
                // An unavailable app is reported as NO_RESULT rather than as a separate code.
                appInfo.setResult(checkResult ? AppInfo.Result.SUCCESS : AppInfo.Result.NO_RESULT);
                break;
            }
            default:
                appInfo.setResult(AppInfo.Result.NO_RESULT);
                break;
        }
    }

    /**
     * Query package name from the store.
     *
     * @return the package name
     * @throws IOException if there is an IO exception
     */
    private String queryPackageName(AppStoreSearchConfig storeSearchConfig) throws IOException {
        // Key example: store "storeA", publisher "Pub" and name "App" give "storeA;Pub;App"; a
        // null publisher becomes the text "null".
        String key = appInfo2.getPackageName() + ";" + appInfo2.getPublisher() + ";" + appInfo2.getAppName();
        String packageName = manager.getCachedPackageName(key);
        if (packageName != null) {
            // A cached empty string counts as a hit and marks the app reviewed; the caller still
            // reports it as PACKAGE_NAME_NOT_FOUND.
            if (packageName.length() == 0) {
                appInfo.setReviewed(true);
            }
            return packageName;
        }
        if (!MrsUtils.isNetworkAvailable(manager.context)) {
            SymLogger.warn("asm_AppStoreManager", "Network is unavailable");
            // Returning null makes the caller report PACKAGE_NAME_NOT_FOUND rather than
            // NETWORK_ERROR.
            return null;
        }
        if (appInfo2.getLocale() == null) {
            packageName = NameSearchConfig.getPackageName(storeSearchConfig.nameSearchConfigs, storeSearchConfig.locale, appInfo2.getAppName(), appInfo2.getPublisher());
        } else {
            packageName = NameSearchConfig.getPackageName(storeSearchConfig.nameSearchConfigs, appInfo2.getLocale(), appInfo2.getAppName(), appInfo2.getPublisher());
        }
        // Only non-null results are cached, so a null lookup is retried next time while an empty
        // string is remembered.
        if (packageName != null) {
            synchronized (manager.packageNameCache) {
                manager.packageNameCache.put(key, packageName);
            }
        }
        return packageName;
    }

    /**
     * Query app details from the store.
     */
    private void queryAppDetails(AppStoreSearchConfig storeSearchConfig) {
        Locale locale = appInfo.getLocale();
        if (locale == null) {
            locale = storeSearchConfig.locale;
        }
        // Locale is part of the key, so the same app in another locale is fetched and cached
        // separately.
        String key = appInfo.getPackageName() + ";" + appInfo.getDetailUrl() + ";" + locale.toString();
        AppInfo appInfo3 = manager.getCachedAppInfo(key);
        if (appInfo3 != null) {
            // A cached hit is merged through mergeAppDetails and reported as SUCCESS without any
            // network access.
            AppInfoSearchConfig.mergeAppDetails(appInfo3, appInfo);
            appInfo.setResult(AppInfo.Result.SUCCESS);
            return;
        }
        if (!MrsUtils.isNetworkAvailable(manager.context)) {
            SymLogger.warn("asm_AppStoreManager", "Network is unavailable");
            appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
            return;
        }
        // The store's own result code decides the outcome; only SUCCESS results are merged and
        // cached.
        appInfo3 = storeSearchConfig.appInfoSearchConfig.get(locale, appInfo.getDetailUrl());
        if (appInfo3.getResult() == AppInfo.Result.SUCCESS) {
            AppInfoSearchConfig.mergeAppDetails(appInfo3, appInfo);
            appInfo.setResult(AppInfo.Result.SUCCESS);
            synchronized (manager.appInfoCache) {
                manager.appInfoCache.put(key, appInfo3);
            }
        } else {
            // Passes the store's failure code through unchanged.
            appInfo.setResult(appInfo3.getResult());
        }
    }
}
