/*
 * Resolves an app's package name from its name and publisher by trying each configured search URL
 * in turn. Each url is a format string filled with the URL-encoded name, the publisher and the
 * locale string. The resulting URI is handed to the WebSearchConfig chain, and the first non-empty
 * answer wins. It returns an empty string when the inputs are missing or every config fails.
 */
package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

final class NameSearchConfig {
    private static final String TAG = "asm_NameSearchCfg";
    @SerializedName("url")
    String url;
    @SerializedName("webSearchConfigs")
    List<WebSearchConfig> webSearchConfigs;

    static String getPackageName(List<NameSearchConfig> nameSearchConfigs, Locale locale, String appName, String publisher) throws IOException {
        if (nameSearchConfigs == null || locale == null)
            return "";
        String pkg = "";
        for (NameSearchConfig nameConfig : nameSearchConfigs) {
            // URLEncoder uses form encoding, so a space in the app name becomes '+' inside the
            // URL.
            String uriStr = String.format(nameConfig.url, URLEncoder.encode(appName, "UTF-8"), URLEncoder.encode(publisher, "UTF-8"), locale.toString());
            pkg = WebSearchConfig.get(nameConfig.webSearchConfigs, locale, Uri.parse(uriStr), appName, publisher);
            if (!TextUtils.isEmpty(pkg))
                break;
            // A failed config is logged and the loop moves on, so the result is empty only when
            // every URL gave nothing.
            SymLogger.warn(TAG, "get: url=" + uriStr + " failed");
        }
        return pkg;
    }
}
