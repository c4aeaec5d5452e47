/*
 * Reads the version name of the current WebView package and reports true when its major part is 53
 * or 54; a failed lookup or a missing version name gives false.
 */
package com.lanretro.javascriptbridge.ctworkaround;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import com.lanretro.symlog.SymLogger;

/**
 * Tells whether the WebView in use is one of the builds (major versions 53 and 54) whose Certificate
 * Transparency check wrongly rejects valid certificates.
 */
public class WebViewCTProblemDetector
{
    private static final String TAG = "JSB_CTW";

    public static boolean currentWebViewHasCTProblem()
    {
        PackageInfo webViewPackage = null;
        try
        {
            // API 26 and up has a public call; older releases reach the static
            // getLoadedPackageInfo of WebViewFactory by reflection, hence invoke(null).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                webViewPackage = WebView.getCurrentWebViewPackage();
            }
            else
            {
                webViewPackage = (PackageInfo) Class.forName("android.webkit.WebViewFactory")
                        .getMethod("getLoadedPackageInfo").invoke(null);
            }
        }
        catch (Exception ex)
        {
            SymLogger.error(TAG, "WebViewCTProblemDetector:currentWebViewHasCTProblem(): " + ex.getMessage());
        }
        if (webViewPackage == null || webViewPackage.versionName == null)
        {
            return false;
        }
        SymLogger.debug(TAG, "WebViewCTProblemDetector:currentWebViewHasCTProblem(): WebView version = " + webViewPackage.versionName);
        // The major part is the text before the first dot, so "54.0.2840.85" gives "54" and true;
        // a name with no dot is compared whole.
        String major = webViewPackage.versionName.split("\\.")[0];
        return major.equals("53") || major.equals("54");
    }
}
