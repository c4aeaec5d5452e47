/*
 * Scrapes an app's detail page into an AppInfo. The configured URL is formatted with the encoded
 * package name, the page is fetched for the given locale, and each attribute rule extracts one
 * value stored under its key. Bad input or a failed fetch returns an AppInfo that carries only an
 * error Result, and mergeAppDetails copies the scraped attributes onto another AppInfo.
 */
package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanretro.android.appstoreanalyzer.AppInfo.Result;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.nodes.Document;

/**
 * Configuration with PageContentConfig rule to get app related info from app's detail page.
 */
final class AppInfoSearchConfig {

    /**
     * Attribute rules must use these keys for their values to reach AppInfo; values under any
     * other key are extracted but dropped.
     */
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_APP_PUBLISH_DATE = "appPublishDate";
    private static final String KEY_APP_SIZE = "appSize";
    private static final String KEY_APP_DOWNLOADS = "appDownloads";
    private static final String KEY_APP_OS_REQUIRE = "appOsRequire";
    private static final String KEY_APP_RATINGS = "appRatings";
    private static final String KEY_APP_PUBLISHER = "appPublisher";
    private static final String KEY_APP_GENRE = "appGenre";
    private static final String KEY_APP_NAME = "appName";
    private static final String TAG = "asm_AppInfoSearchConfig";
    @SerializedName("url")
    String url;

    @SerializedName("appAttributeConfigs")
    List<AppAttributeConfig> appAttributeConfigs;

    /**
     * One named extraction rule, filled from the config JSON through its serialized names.
     */
    static class AppAttributeConfig {

        @SerializedName("key")
        String key;

        @SerializedName("pageContentConfig")
        PageContentConfig pageContentConfig;
    }

    /**
     * Fetch app related info with the package name and locale.
     *
     * @param locale The locale of current market.
     * @param packageName The package name of app.
     */
    @NonNull
    @WorkerThread
    final AppInfo get(Locale locale, String packageName) {
        AppInfo appInfo = new AppInfo();
        // The locale is checked first, so a call with both a null locale and an empty package name
        // reports LOCALE_NOT_SET.
        if (locale == null) {
            SymLogger.error(TAG, "locale is not set.");
            appInfo.setResult(Result.LOCALE_NOT_SET);
            return appInfo;
        }
        if (TextUtils.isEmpty(packageName)) {
            SymLogger.error(TAG, "package name is empty.");
            appInfo.setResult(Result.PACKAGE_NAME_NOT_FOUND);
            return appInfo;
        }

        Document document;
        try {
            // The url format takes a single argument, the URI-encoded package name.
            Uri uri = Uri.parse(String.format(url, Uri.encode(packageName)));
            document = MrsUtils.fetchDocument(uri, locale);
            if (document == null) {
                SymLogger.error(TAG, "Jsoup document is null.");
                appInfo.setResult(Result.NO_RESULT);
                return appInfo;
            }
        } catch (IOException e) {
            SymLogger.error(TAG, "Parse document failed." + e.getMessage());
            appInfo.setResult(Result.NETWORK_ERROR);
            return appInfo;
        }

        Map<String, String> fetchMap = new HashMap<>();
        // Rules run without a package name, and a later rule with a duplicate key overwrites the
        // earlier value.
        for (AppAttributeConfig attributeConfig : appAttributeConfigs) {
            fetchMap.put(attributeConfig.key,
                attributeConfig.pageContentConfig.get(document, null, null));
        }

        // A key with no rule yields null here, which replaces the field's empty default with null.
        appInfo.setVersion(fetchMap.get(KEY_APP_VERSION));
        appInfo.setPublishDate(fetchMap.get(KEY_APP_PUBLISH_DATE));
        appInfo.setSize(fetchMap.get(KEY_APP_SIZE));
        appInfo.setDownloads(fetchMap.get(KEY_APP_DOWNLOADS));
        appInfo.setOsRequire(fetchMap.get(KEY_APP_OS_REQUIRE));
        appInfo.setRatings(fetchMap.get(KEY_APP_RATINGS));
        appInfo.setAppName(fetchMap.get(KEY_APP_NAME));
        appInfo.setPublisher(fetchMap.get(KEY_APP_PUBLISHER));
        appInfo.setGenre(fetchMap.get(KEY_APP_GENRE));
        appInfo.setResult(Result.SUCCESS);
        return appInfo;
    }

    /**
     * Copies only the scraped attributes; the result, package name, response, bounds and other
     * state of to are kept.
     */
    static void mergeAppDetails(AppInfo from, AppInfo to) {
        to.setVersion(from.getVersion());
        to.setPublishDate(from.getPublishDate());
        to.setSize(from.getSize());
        to.setDownloads(from.getDownloads());
        to.setOsRequire(from.getOsRequire());
        to.setRatings(from.getRatings());
        to.setAppName(from.getAppName());
        to.setPublisher(from.getPublisher());
        to.setGenre(from.getGenre());
    }
}
