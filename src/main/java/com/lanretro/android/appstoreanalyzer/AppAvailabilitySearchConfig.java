/*
 * Checks whether an app is listed in a store: it formats the configured URL with the package name
 * and locale, fetches that page and applies a page-content rule. The app counts as available only
 * when the rule yields a non-empty value, and a page that cannot be fetched returns false.
 */
package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.Locale;

import org.jsoup.nodes.Document;

/**
 * Configuration with PageContentConfig rule to check if app is available in market.
 */
public class AppAvailabilitySearchConfig {

    private static final String TAG = "asm_AppAvblSrchCfg";

    @SerializedName("url")
    String url;

    @SerializedName("pageContentConfig")
    PageContentConfig pageContentConfig;

    boolean checkAppAvailability(String packageName, Locale locale) throws IOException {
        String urlFormatString = url;
        // url is a format string whose first argument is the package name and whose second is the
        // locale string, for example en_US.
        Uri mUri = Uri.parse(String.format(urlFormatString, packageName, locale.toString()));
        SymLogger.info(TAG, "checkAppAvailability url:" + mUri.toString());
        Document document = MrsUtils.fetchDocument(mUri, locale);
        if (document == null) {
            return false;
        }
        String value = pageContentConfig.get(document, packageName, null);
        return !TextUtils.isEmpty(value);
    }
}
