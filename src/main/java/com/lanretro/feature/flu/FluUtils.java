package com.lanretro.feature.flu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * The downloaded APK waiting to be installed, the live update setting and the ways out to the
 * store or an update page.
 */
public final class FluUtils
{
    private static final String PREFERENCES = "flu_preference";
    private static final String KEY_APK_PATH = "apk_path";

    static void setApkPath(@NonNull Context context, String path)
    {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_APK_PATH, path).apply();
    }

    static String getApkPath(@NonNull Context context)
    {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_APK_PATH, "");
    }

    public static boolean hasPendingApk(@NonNull Context context)
    {
        return !TextUtils.isEmpty(getApkPath(context));
    }

    /**
     * Hands the downloaded APK to the system's package installer.
     */
    public static void installApk(@NonNull Context context)
    {
        File apk = new File(getApkPath(context));
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".feature.flu.ApkProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The setting LiveUpdateSettingFragment writes.
     */
    static boolean isWifiOnly(@NonNull Context context)
    {
        return context.getSharedPreferences("LiveUpdate", Context.MODE_PRIVATE).getBoolean("wifi_only_key", true);
    }

    /**
     * @return false when no app store can show this app's page
     */
    static boolean openStoreUpdate(@NonNull Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null)
        {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    static void openUpdateLink(@NonNull Context context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
