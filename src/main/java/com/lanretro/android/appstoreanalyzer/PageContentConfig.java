/*
 * Pulls one string out of a fetched HTML page using a jsoup CSS selector built as a format string
 * from two arguments. It returns the text of the first matching element, or that element's named
 * attribute when attribute is set. A bad format, a selector jsoup cannot parse, or no match all
 * give an empty string.
 */
package com.lanretro.android.appstoreanalyzer;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.util.IllegalFormatException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

final class PageContentConfig {
    private static final String TAG = PageContentConfig.class.getSimpleName();
    @SerializedName("selector")
    String selector;
    @SerializedName("attribute")
    String attribute;
    String get(@NonNull Document document, String arg1, String arg2) {
        String result = "";
        String match = null;
        // String.format ignores extra arguments, so a selector without %s is used unchanged. One
        // with a single %s takes only arg1.
        try {
            match = String.format(selector, arg1, arg2);
        } catch (IllegalFormatException e) {
            SymLogger.error(TAG, "pageContentConfig: selector=" + selector + " " + e.getMessage());
            return result;
        }
        try {
            final Elements elements = document.select(match);
            new StringBuilder().append("Jsoup elements=").append(elements.size());
            // The loop breaks after the first element, so only the first match in document order
            // counts.
            for (Element element : elements) {
                if (TextUtils.isEmpty(attribute)) // Text for attribute is "" or null
                    result = element.text();
                else
                    result = element.attr(attribute);
                break;
            }
        } catch (Selector.SelectorParseException e) {
            SymLogger.error(TAG, "SelectorParseException get: " + e.getMessage());
        }
        return result;
    }
}
