/*
 * Static helpers for the URL reputation code: normalizeUrl turns a URL into lowercase ASCII host
 * plus path, extractDomain takes the host back out of that result, and getPreferences opens the
 * private preferences file the whitelist is stored in. The rest parse XML into a DOM, strip a
 * query, check the calling thread and read the monotonic clock. Caught parse failures are logged
 * and return "" or null rather than throwing.
 */
package com.lanretro.feature.urlreputation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class UrlUtils {

    private static final String TAG = UrlUtils.class.getSimpleName();

    private static final String APP_NAME = "SafeWeb";

    static String normalizeUrl(@NonNull String website) {
        try {
            // Escape stray '%' and literal '+' so that decoding keeps them.
            website = website.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            website = website.replaceAll("\\+", "%2B");
            website = URLDecoder.decode(website, "UTF-8");

            final String urlPattern = "^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?";

            String scheme = website.replaceAll(urlPattern, "$2");

            if (TextUtils.isEmpty(scheme) || scheme.equals("null")) {
                scheme = "http";
                website = scheme + "://" + website;
            }

            URL url = new URL(website);

            String hostname = url.getHost();
            if (TextUtils.isEmpty(hostname)) {
                return "";
            }

            // IDN.toASCII converts non-ASCII labels to punycode and throws
            // IllegalArgumentException on invalid ones, caught below.
            hostname = IDN.toASCII(hostname).toLowerCase(Locale.US);
            String path = url.getPath();
            // An empty path becomes "/" so the result always has a slash for extractDomain to cut
            // at.
            if (TextUtils.isEmpty(path)) {
                path = "/";
            }
            return hostname + (path.replaceAll("//", "/"));
        } catch (MalformedURLException e) {
            SymLogger.error(TAG, "MalformedURLException: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            SymLogger.error(TAG, "UnsupportedEncodingException: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            SymLogger.error(TAG, "IllegalArgumentException: " + e.getMessage());
        }

        return "";
    }

    static Document parseXml(@NonNull String xml) {
        Document doc = null;
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references are kept as nodes instead of being replaced by their text.
            factory.setExpandEntityReferences(false);
            final DocumentBuilder docBuilder = factory.newDocumentBuilder();
            final InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = docBuilder.parse(is);
        } catch (ParserConfigurationException e) {
            SymLogger.error(TAG, "ParserConfigurationException: " + e.getMessage());
        } catch (SAXException e) {
            SymLogger.error(TAG, "SAXException: " + e.getMessage());
        } catch (IOException e) {
            SymLogger.error(TAG, "IOException: " + e.getMessage());
        }

        // null after any caught failure.
        return doc;
    }

    static String extractDomain(@NonNull String normalized) {
        if (!TextUtils.isEmpty(normalized) && -1 != normalized.indexOf('/')) {
            // Everything before the first '/', e.g. "example.com/a/b" gives "example.com"; input
            // without a slash gives "".
            return normalized.substring(0, normalized.indexOf('/'));
        }
        return "";
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
    }

    static void assertMainThread() {
        // Compares the main Looper with the current thread's; a thread with no Looper also throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must call this on the main thread");
        }
    }

    static long elapsedTime() {
        // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    static String stripQuery(@NonNull String url) {
        if (url.contains("?")) {
            final String[] discardQuery = url.split("\\?");
            // split drops trailing empty strings, so "?" alone gives an empty array and the url is
            // kept.
            if (discardQuery.length > 0) {
                url = discardQuery[0];
            }
        }
        if (url.endsWith("/")) {
            // Removes one trailing slash: "a.com/p/?x=1" becomes "a.com/p".
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
