package com.lanretro.feature.safesearch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Safe search checks and helpers: the license and setup state, network, settings screens and the
 * search address of the safe search server ("safesearch.search.url" in the properties).
 */
final class SafeSearchUtils {
    private static final String TAG = "SafeSearchUtils";
    private static final String DEFAULT_SEARCH_URL = "https://safesearch.example/search";

    /**
     * True while the safe search license is enabled (status 0).
     */
    final boolean isSearchEnabled(Context context) {
        return SafeSearchFactory.getSafeSearchLicense(context.getApplicationContext()).getStatus() == 0;
    }

    /**
     * True while the license is enabled and the accessibility and overlay setup is complete.
     */
    final boolean isSafeSearchEnabled(Context context) {
        return isSearchEnabled(context)
                && SafeSearchFactory.createSetupState(context.getApplicationContext()).isSetupComplete();
    }

    final boolean isAccessibilitySupported(Context context) {
        // Browser address bars are found by view id, which accessibility reports from API 18.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    final boolean isAccessibilityServiceEnabled(Context context) {
        return AccessibilityHelper.isAccessibilityServiceEnabled(context, context.getPackageName());
    }

    final boolean isSearchProviderAvailable() {
        return !TextUtils.isEmpty(SafeSearchFactory.getSearchEngineName());
    }

    static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The result page of the safe search server for the query, tagged with where the search was
     * started from.
     */
    static String buildSearchUrl(Context context, String query, String launchLocation) {
        String base = PropertyManager.getProperty("safesearch.search.url");
        if (TextUtils.isEmpty(base)) {
            base = DEFAULT_SEARCH_URL;
        }
        try {
            return base + "?q=" + URLEncoder.encode(query, "UTF-8")
                    + "&src=" + URLEncoder.encode(String.valueOf(launchLocation), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the screen where the user lets this app draw over other apps.
     */
    static boolean openOverlayPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "No overlay settings: " + e.getMessage());
            return false;
        }
    }

    /**
     * Once "try in safe search" is on and set up, asks to exempt the app from battery
     * optimization so the accessibility service keeps running.
     */
    static void requestBatteryOptimizationExemption(Context context, boolean tryInSafeSearch,
                                                    boolean setupComplete) {
        if (!tryInSafeSearch || !setupComplete || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PermissionUtils.isIgnoringBatteryOptimizations(context)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "No battery optimization settings: " + e.getMessage());
        }
    }
}
