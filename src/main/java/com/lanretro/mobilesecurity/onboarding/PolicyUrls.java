/*
 * Builds policy page links, one over http and one over https, each from a fixed base link plus the
 * same four query parameters for locale, app package and OS. The plain http link is the one the
 * EULA text span opens.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Locale;

import com.lanretro.symlog.SymLogger;

public final class PolicyUrls {
    private static final String PROTOCOL_HTTP = "http://";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String SSD_HTTP_URL = "links.example/932743328/?ssdcat=158";
    private static final String SSD_HTTPS_URL = "links.example/932743328/?ssdcat=159";
    private static final String TAG = "PoliciesUrl";
    private static final String URL_PARAM_COUNTRY = "country";
    private static final String URL_PARAM_LAN = "lang";
    private static final String URL_PARAM_OS = "OS";
    private static final String URL_PARAM_OS_VALUE = "Android";
    private static final String URL_PARAM_PRODUCT = "product";

    public static String getPolicyUrl(@NonNull Context context) {
        // Appending to the base keeps its existing query, so the common parameters are added after
        // it with an ampersand.
        Uri.Builder builder = Uri.parse(PROTOCOL_HTTP + SSD_HTTP_URL).buildUpon();
        appendCommonParams(builder, context);
        return builder.toString();
    }

    public static String getSecurePolicyUrl(@NonNull Context context) {
        Uri.Builder builder = Uri.parse(PROTOCOL_HTTPS + SSD_HTTPS_URL).buildUpon();
        appendCommonParams(builder, context);
        return builder.toString();
    }

    /**
     * Appends in this order: lang, country, product, OS. For example, a default locale of en_US
     * and a package of com.example.app add lang=en&country=US&product=com.example.app&OS=Android,
     * with Uri.Builder encoding each value. The finished link is logged at debug level on every
     * call.
     */
    private static void appendCommonParams(@NonNull Uri.Builder builder, @NonNull Context context) {
        builder.appendQueryParameter(URL_PARAM_LAN, Locale.getDefault().getLanguage());
        builder.appendQueryParameter(URL_PARAM_COUNTRY, Locale.getDefault().getCountry());
        builder.appendQueryParameter(URL_PARAM_PRODUCT, context.getPackageName());
        builder.appendQueryParameter(URL_PARAM_OS, URL_PARAM_OS_VALUE);
        SymLogger.debug(TAG, "Final Link :" + builder.toString());
    }
}
