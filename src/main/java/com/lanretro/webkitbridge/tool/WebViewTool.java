package com.lanretro.webkitbridge.tool;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public class WebViewTool {
    /**
     * The application context is kept rather than the caller's, so the tool holds no reference to
     * the Activity.
     */
    private final Context mAppContext;

    public WebViewTool(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public void clearCookiesAndCache() {
        clearCookies();
        clearCache();
    }

    /**
     * Removes all WebView cookies, using CookieSyncManager below API 22.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void clearCookies() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)) {
            BridgeLog.d("Clear webview cookies for API >=22");
            // The null callback means the removal result is not observed. flush then writes the
            // cleared store to storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            BridgeLog.d("Clear webview cookies for API <22");
            // Below API 22, cookie changes are persisted through CookieSyncManager. createInstance
            // has to run before it is used, and sync() at the end forces the write.
            CookieSyncManager cookieSyncMgr = CookieSyncManager.createInstance(mAppContext);
            cookieSyncMgr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMgr.stopSync();
            cookieSyncMgr.sync();
        }
    }

    /**
     * Clears the in-app WebView cache, including disk files, using a WebView created
     * with the application context.
     */
    public void clearCache() {

        BridgeLog.d("Clear in-app webview cache");
        // The WebView cache is shared by the app, so any instance can clear it. Passing true also
        // deletes the disk files.
        final WebView wv = new WebView(mAppContext);

        wv.clearCache(true);
        wv.destroy();
    }
}
