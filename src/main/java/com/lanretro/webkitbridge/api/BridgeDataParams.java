package com.lanretro.webkitbridge.api;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BridgeDataParams {
    private String mConfigJsonString;
    private String mStartUrl;
    private int mConfigResourceId;
    private String mOverridingCustomUserAgent;
    /**
     * appending user agent, which will be attached to user-agent string
     */
    private String mAppendingCustomUserAgent;
    private final Map<String, String> mCustomHttpHeaders = new HashMap<>();
    private boolean mClearCookiesOnStart = false;
    /**
     * Time in seconds to wait before web app is ready
     */
    private int mWebAppTimeout;
    /**
     * Key-value pair that stores (url, autoDismiss) pairs.
     */
    private Map<String, Boolean> mStopUrls = new HashMap<>();
    /**
     * Key-value pair that stores (pathMatching, autoDismiss) pairs.
     * A URL containing any of the paths in this map is treated as a stop URL.
     */
    private Map<String, Boolean> mStopUrlPaths = new HashMap<>();

    private BridgeDataParams() {
    }

    public static BridgeDataParams create() {
        return new BridgeDataParams();
    }

    /**
     * Sets the URL that should be loaded first
     * @param url The Url to be loaded when the Bridge opens.
     * @return The configuration builder object.
     */
    public BridgeDataParams setStartUrl(String url) {
        mStartUrl = url;
        return this;
    }

    /**
     * Gets the URL that should be loaded first
     * @return The Url to be loaded when the Bridge opens.
     */
    public String getStartUrl() {
        return mStartUrl;
    }

    /**
     * Adds a single URL that will stop the bridge when encountered.
     * @param url The Url indicating to stop or continue in the bridge.
     * @param autoDismiss Whether to dismiss automatically after a pass-through detection.
     * @return The configuration builder object.
     */
    public BridgeDataParams addStopUrl(String url, boolean autoDismiss) {
        if (!TextUtils.isEmpty(url)) {
            mStopUrls.put(url, autoDismiss);
        }
        return this;
    }

    /**
     * Adds a single URL that will stop the bridge when encountered, with auto dismiss enabled.
     * @param url The Url indicating to stop or continue in the bridge.
     * @return The configuration builder object.
     */
    public BridgeDataParams addStopUrl(String url) {

        addStopUrl(url, true);
        return this;
    }

    /**
     * Adds URL path that will stop the bridge when encountered.
     * @param path URL path matching this pattern will trigger pass through.
     * @param autoDismiss Whether to dismiss automatically after a pass-through detection.
     * @return The configuration builder object.
     */
    public BridgeDataParams addStopUrlPath(String path, boolean autoDismiss) {
        if (!TextUtils.isEmpty(path)) {
            mStopUrlPaths.put(path, autoDismiss);
        }
        return this;
    }

    /**
     * Adds URL path that will stop the bridge when encountered, with auto dismiss enabled.
     * @param path URL path matching this pattern will trigger pass through.
     * @return The configuration builder object.
     */
    public BridgeDataParams addStopUrlPath(String path) {
        addStopUrlPath(path, true);
        return this;
    }

    /**
     * Tests to see if the specified URL should stop the bridge.
     * @param url The URL to match against Bridge stop URLs.
     * @return True if the URL is a bridge stop URL, false otherwise.
     */
    public boolean isStopUrl(String url) {
        Set<String> stopUrlsSet = mStopUrls.keySet();
        if (stopUrlsSet.contains(getUrlWithoutParams(url))) {
            return true;
        } else {
            for (String path : mStopUrlPaths.keySet()) {
                if (url.contains(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests to see if the specified URL is a stop URL registered with auto dismiss.
     * @param url The URL to test with.
     * @return Whether the matching stop URL or path has auto dismiss set.
     */
    public boolean isAutoStopUrl(String url) {
        Boolean shouldAutoClose = mStopUrls.get(getUrlWithoutParams(url));
        if ((shouldAutoClose != null) && shouldAutoClose) {
            return true;
        } else {
            for (String path : mStopUrlPaths.keySet()) {
                if (url.contains(path)) {
                    return mStopUrlPaths.get(path);
                }
            }
        }
        return false;
    }

    private String getUrlWithoutParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }

    /**
     * Sets the config file.
     * @param configFileId ID of the resource containing bridge configuration details.
     * @return The BridgeDataParams builder object.
     */
    public BridgeDataParams setConfigFileId(int configFileId) {
        mConfigResourceId = configFileId;
        return this;
    }

    /**
     * Gets the config file.
     * @return The ID of the resource containing bridge configuration details.
     */
    public int getConfigFileId() {
        return mConfigResourceId;
    }

    /**
     * Sets the JSON string to emulate the config file.
     * @param jsonString The JSON string to emulate the config file.
     * @return The BridgeDataParams builder object.
     */
    public BridgeDataParams setConfigJsonString(String jsonString) {
        mConfigJsonString = jsonString;
        return this;
    }

    /**
     * Gets the JSON string that emulates the config file.
     * @return The JSON string to emulate the config file.
     */
    public String getConfigJsonString() {
        return mConfigJsonString;
    }

    /**
     * Sets the "User-Agent" String that overrides the one used for the Http requests.
     * @param userAgent The new custom userAgent string.
     * @return The BridgeDataParams builder object.
     */
    public BridgeDataParams setCustomUserAgent(String userAgent) {
        mOverridingCustomUserAgent = userAgent;
        return this;
    }

    /**
     * Gets the overriding "User-Agent" String for the HTTP requests.
     * @return The custom User-Agent String
     */
    public String getCustomUserAgent() {
        return mOverridingCustomUserAgent;
    }

    /**
     * Sets the String to be appended to the "User-Agent" String for the Http requests.
     * @param userAgent The appending userAgent string
     * @return The BridgeDataParams builder object.
     */
    public BridgeDataParams setAppendingUserAgent(String userAgent) {
        mAppendingCustomUserAgent = userAgent;
        return this;
    }

    /**
     * Gets the String to be appended to the "User-Agent" String for the HTTP requests.
     * @return The appending customer userAgent String
     */
    public String getAppendingUserAgent() {
        return mAppendingCustomUserAgent;
    }

    /**
     * Adds a custom HTTP header
     * @param name Header name
     * @param value Header value
     * @return The BridgeDataParams builder object.
     */
    public BridgeDataParams addCustomHttpHeader(String name, String value) {
        mCustomHttpHeaders.put(name, value);
        return this;
    }

    /**
     * Gets the custom HTTP headers
     * @return A map of custom HTTP header name and values
     */
    public Map<String, String> getCustomHttpHeaders() {
        return mCustomHttpHeaders;
    }

    /**
     * Sets whether to clear all cookies before the start url is loaded.
     * @return The BridgeDataParams builder object.
     */
    public BridgeDataParams setClearCookiesOnStart(boolean clearCookiesOnStart) {
        mClearCookiesOnStart = clearCookiesOnStart;
        return this;
    }

    /**
     * Indicates whether all cookies should be cleared before the start URL is loaded.
     * @return clearCookiesOnStart Flag
     */
    public boolean shouldClearCookiesOnStart() {
        return mClearCookiesOnStart;
    }

    /**
     * Sets the bridge app ready timeout time in seconds.
     * @param timeoutInSecond Web app ready timeout time in seconds
     * @return The configuration builder object.
     */
    public BridgeDataParams setWebAppTimeOut(int timeoutInSecond) {
        mWebAppTimeout = timeoutInSecond;
        return this;
    }

    /**
     * Gets the bridge app ready timeout time in seconds.
     * @return Web app ready timeout time in seconds
     */
    public int getWebAppTimeOut() {
        return mWebAppTimeout;
    }
}
