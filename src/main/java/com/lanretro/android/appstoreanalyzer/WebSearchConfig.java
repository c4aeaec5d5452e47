/*
 * Runs a chain of steps that turns a starting URI into one string, as the name and share lookups
 * do to get a package name. Each step picks a URI and extracts a value from page content, a query
 * parameter or a path segment, checked in that order. The step then applies its transforms, and
 * the value becomes the input of the next step. Any step that yields nothing makes the whole chain
 * return an empty string.
 */
package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Document;

final class WebSearchConfig {
    private static final String TAG = "asm_WebSearchCfg";
    @SerializedName("url")
    String url;
    @SerializedName("transformConfigs")
    List<TransformConfig> transformConfigs;
    @SerializedName("queryParameterConfig")
    QueryParameterConfig queryParameterConfig;
    @SerializedName("pathSegmentConfig")
    PathSegmentConfig pathSegmentConfig;
    @SerializedName("pageContentConfig")
    PageContentConfig pageContentConfig;

    /**
     * arg1 and arg2 reach only the first step's selector, and only when both are non-null. Network
     * errors from fetching a page propagate as IOException.
     */
    static String get(List<WebSearchConfig> webSearchConfigs, Locale locale, Uri uri, String arg1, String arg2) throws IOException {
        if (webSearchConfigs == null || locale == null || uri == null)
            return "";
        String result = "";
        int index = 0;
        Iterator<WebSearchConfig> iterator = webSearchConfigs.iterator();
        while (iterator.hasNext()) {
            WebSearchConfig webSearchConfig = iterator.next();
            Uri uri2;
            // A step url gets the previous result, URI-encoded, in place of %s. Without a url, the
            // previous result is parsed as the next URI. The starting uri is used only while the
            // result is still empty, which is the first step, because an empty result ends the
            // chain.
            if (!TextUtils.isEmpty(webSearchConfig.url))
                uri2 = Uri.parse(String.format(webSearchConfig.url, Uri.encode(result)));
            else if (!TextUtils.isEmpty(result))
                uri2 = Uri.parse(result);
            else
                uri2 = uri;
            if (uri2 == null) {
                SymLogger.error(TAG, "uri is null");
                return "";
            }
            new StringBuilder().append("uri=").append(uri2.toString());
            if (webSearchConfig.pageContentConfig != null) {
                // The page is fetched for the given locale. Only page-content steps do network
                // access; query and path steps read the URI alone.
                Document document = MrsUtils.fetchDocument(uri2, locale);
                if (document == null) {
                    SymLogger.error(TAG, "pageContentConfig: document is null.");
                    return "";
                }
                // Later steps fill the selector with the previous result and an empty second
                // argument.
                if (index == 0 && arg1 != null && arg2 != null)
                    result = webSearchConfig.pageContentConfig.get(document, arg1, arg2);
                else
                    result = webSearchConfig.pageContentConfig.get(document, result, "");
                if (TextUtils.isEmpty(result)) {
                    SymLogger.error(TAG, "pageContentConfig: empty value");
                    return "";
                }
                if (iterator.hasNext()) // resolve a relative link against the current uri when more configs follow
                    try {
                        // Resolving against the page URI turns a relative link such as
                        // /details/123 into an absolute URL on the same host, so the next step can
                        // parse it. Absolute links stay as they are.
                        result = new URL(new URL(uri2.toString()), result).toString();
                    } catch (MalformedURLException e) {
                        SymLogger.error(TAG, "pageContentConfig MalformedURLException: " + e.getMessage());
                        return "";
                    }
            } else if (webSearchConfig.queryParameterConfig != null) {
                // Both the query and path lookups read the URI chosen for this step, not the
                // original one.
                result = webSearchConfig.queryParameterConfig.get(uri2);
                if (TextUtils.isEmpty(result)) {
                    SymLogger.error(TAG, "empty QueryParameter=" + webSearchConfig.queryParameterConfig.name);
                    return "";
                }
            } else if (webSearchConfig.pathSegmentConfig != null) {
                result = webSearchConfig.pathSegmentConfig.get(uri2);
                if (TextUtils.isEmpty(result)) {
                    SymLogger.error(TAG, "empty PathSegment=" + webSearchConfig.pathSegmentConfig.segment);
                    return "";
                }
            } else {
                SymLogger.error(TAG, "invalid webSearchConfig json index=" + index);
                return "";
            }
            // transformConfigs
            if (webSearchConfig.transformConfigs != null) {
                // Transforms run after extraction, and an empty outcome here also ends the chain.
                result = TransformConfig.get(result, webSearchConfig.transformConfigs);
                if (TextUtils.isEmpty(result)) {
                    SymLogger.error(TAG, "empty after transformConfigs");
                    return "";
                }
            }
            // The index marks the first step for the caller-argument rule and names the failing
            // step in error logs.
            index++;
        }
        return result;
    }
}
