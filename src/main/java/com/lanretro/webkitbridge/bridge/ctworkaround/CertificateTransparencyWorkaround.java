package com.lanretro.webkitbridge.bridge.ctworkaround;

import android.support.annotation.NonNull;

import com.lanretro.javascriptbridge.ctworkaround.WebViewCTProblemDetector;
import com.lanretro.webkitbridge.tool.BridgeLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Works around Certificate Transparency errors reported by some WebView versions.
 */
public class CertificateTransparencyWorkaround {

    /**
     * Checks whether an SSL error for the given URL may be ignored by opening a connection to it.
     *
     * @param urlString original URL
     * @return true if the connection could be opened, false otherwise
     */
    public static boolean shouldProceedOnCtIssue(@NonNull String urlString) {
        // Stays false both when the WebView is unaffected and when the connection fails.
        boolean shouldProceed = false;
        InputStream inputStream = null;
        BridgeLog.d("CertificateTransparencyWorkaround:shouldProceedOnCtIssue(): url = " + urlString);
        // Nothing to do when the current WebView is not affected.
        if (!WebViewCTProblemDetector.currentWebViewHasCTProblem()) {
            BridgeLog.d("CertificateTransparencyWorkaround:shouldProceedOnCtIssue(): current WebView version has no Certificate Transparency Issue.");
            return shouldProceed;
        }

        try {
            URL testUrl = new URL(urlString);
            // Opening the input stream opens the connection.
            inputStream = testUrl.openStream();
            shouldProceed = true;
        } catch (IOException e) {
            BridgeLog.e("CertificateTransparencyWorkaround:shouldProceedOnCtIssue(): caught IOException " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    // Only whether the connection opened matters; the body is never read.
                    inputStream.close();
                } catch (IOException e) {
                    // no-op
                }
            }
        }
        return shouldProceed;
    }

}
