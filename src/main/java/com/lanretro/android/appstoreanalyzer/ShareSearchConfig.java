/*
 * Handles text shared out of an app store. The subject's format string gives the app name. The url
 * pattern pulls a link out of the subject, and the web search configs turn that link into a
 * package name. AppStoreSearchConfig calls readConfig while loading, and the other methods are
 * then used separately on each shared subject.
 */
package com.lanretro.android.appstoreanalyzer;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanretro.accessibilityhelper.FormatStringConfig;
import com.lanretro.accessibilityhelper.Utils;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class ShareSearchConfig {
    private static final String TAG = "asm_ShareSearchCfg";
    @SerializedName("subjectFormatStringConfig")
    FormatStringConfig subjectFormatStringConfig;
    @SerializedName("url")
    String url;
    @SerializedName("webSearchConfigs")
    List<WebSearchConfig> webSearchConfigs;

    /**
     * Returns false when there is no subject format config or its own readConfig fails. The store
     * config only warns about it and keeps loading.
     */
    final boolean readConfig(Context context, Resources resources) {
        if (subjectFormatStringConfig == null)
            return false;
        if (!subjectFormatStringConfig.readConfig(context, resources)) {
            SymLogger.error(TAG, "invalid formatString=" + subjectFormatStringConfig);
            return false;
        }
        return true;
    }

    /**
     * Returns null when there is no url pattern or no subject; otherwise MrsUtils extracts the
     * link by matching the subject against url.
     */
    final Uri getUri(String subject) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(subject))
            return null;
        return MrsUtils.extractUri(subject, url);
    }

    final String getPackageName(Locale locale, Uri uri) throws IOException {
        // Passes null arguments, so the first page-content selector in the chain gets the
        // URI-derived result rather than a name and publisher.
        return WebSearchConfig.get(webSearchConfigs, locale, uri, null, null);
    }

    /**
     * Returns an empty string when the config or subject is missing, but null when the specifier
     * index falls outside the parsed arguments, so callers see two different empty outcomes.
     */
    final String getAppName(String subject) {
        if (subjectFormatStringConfig == null || subjectFormatStringConfig.getSplittedFormatStrings() == null || TextUtils.isEmpty(subject))
            return "";
        final List<String> formatArgs = Utils.matchFormattedString(subjectFormatStringConfig.getSplittedFormatStrings(), subject);
        int appNameIndex = subjectFormatStringConfig.getFormatSpecifierIndex();
        if (appNameIndex < 0 || appNameIndex >= formatArgs.size()) {
            SymLogger.error(TAG, "invalid subject=" + subject);
            return null;
        }
        return formatArgs.get(appNameIndex);
    }
}
