/*
 * Handles the Play Store install-referrer broadcast and ignores other actions and empty referrers.
 * A valid referrer is queued for FuzzyReferrerJob, passed to Google and Adobe campaign tracking,
 * and stored through CcKeyStore. It is then parsed as URL-encoded key=value pairs, and a non-empty
 * deep_link value is saved as the app shortcut.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.ui.appshortcut.AppShortcutStore;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches Google Play install referrer intent
 */

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SymLogger.debug("ReferrerReceiver", "onReceive: " + intent);
        // Calling equals on the constant avoids a NullPointerException when the action is null.
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        SymLogger.info("ReferrerReceiver", "onReceive: referrer=" + referrer);
        // A null or empty referrer stops here, before any tracking or storage.
        if (TextUtils.isEmpty(referrer)) return;

        FuzzyReferrerJob.enqueueReferrer(referrer);

        GoogleAnalyticsHelper gah = new GoogleAnalyticsHelper();
        gah.trackCampaign(intent);

        AppServices.getInstance().createAnalytics();
        AdobeAnalytics.trackIntent(intent);
        CcKeyStore.saveCcKey(context, referrer);

        Map<String, String> referrerData = parseReferrer(referrer);
        if (!referrerData.isEmpty()) {
            String deepLink = referrerData.get("deep_link");
            if (!TextUtils.isEmpty(deepLink)) {
                SymLogger.info("ReferrerReceiver", "onReceive: deepLink = " + deepLink);
                AppShortcutStore.setAppShortcut(context, deepLink);
            }
        }
    }

    private static Map<String, String> parseReferrer(String referrer) {
        Map<String, String> referrerData = new HashMap<>();
        try {
            // For example, "utm_source=x&deep_link=a%2Fb" gives {utm_source=x, deep_link=a/b}.
            // Entries that do not split into exactly two parts, such as "flag" or "a=b=c", are
            // dropped. For a duplicate key, the later value wins.
            for (String kv : referrer.split("&")) {
                String[] pair = kv.split("=");
                if (pair.length == 2) {
                    String key = URLDecoder.decode(pair[0], "UTF-8");
                    String value = URLDecoder.decode(pair[1], "UTF-8");
                    referrerData.put(key, value);
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            SymLogger.error("ReferrerReceiver", "Exception in decoding referrer data " + e.getMessage());
        }
        // Never null: it is empty when nothing parsed.
        return referrerData;
    }
}
