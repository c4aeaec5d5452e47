/*
 * Compares a Google Play app's local threat scanner record with an app store analyzer (PQS) query
 * for the same package. checkPackage first checks the installer and queries the local record on
 * the calling thread. It then hands the local result, or null, to a PqsResultListener along with
 * an app store query. reportMismatch builds a three-entry report and posts an NcwReportRunnable
 * through a handler on the main looper.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;
import java.util.Map;

final class StaplerPqsChecker {
    final Context context;
    final Handler handler;
    final String packageName;

    StaplerPqsChecker(@NonNull Context context, @NonNull String packageName) {
        this.context = context;
        this.packageName = packageName;
        // The handler is bound to the main looper, so reports posted by reportMismatch run on the
        // main thread whatever thread calls it.
        this.handler = new Handler(this.context.getMainLooper());
    }

    final void checkPackage() {
        // getInstallerPackageName throws IllegalArgumentException for a package that is not
        // installed; that case is logged and ends the check.
        try {
            String installerPackageName = this.context.getPackageManager().getInstallerPackageName(this.packageName);
            // Only apps installed from Google Play are compared
            if (TextUtils.isEmpty(installerPackageName) || !installerPackageName.endsWith("com.android.vending")) {
                return;
            }
        } catch (IllegalArgumentException e) {
            SymLogger.error("StaplerPQSMismatch", "Package name is invalid." + e.getMessage());
            return;
        }
        SymLogger.debug("StaplerPQSMismatch", "queryStapler() with package name: " + this.packageName);
        AppAdvisorHelper.getInstance();
        // The selection becomes "packageOrPath = ? and threatType == ?", matching rows for this
        // package that have the InstalledNonSystemApp threat type.
        Cursor cursor = AppAdvisorHelper.getThreatScanner().query(ThreatUris.threatUri, null, String.format("%s = ? and %s == ?", "packageOrPath", "threatType"), new String[]{this.packageName, ThreatScanner.ThreatType.InstalledNonSystemApp.name()}, null);
        // Stays null when the query fails or finds no rows, so the listener receives null for a
        // package with no local record.
        AppResult localResult = null;
        if (cursor == null) {
            SymLogger.debug("StaplerPQSMismatch", "queryStapler():Query stapler local database failed.");
        } else {
            if (cursor.getCount() <= 0) {
                SymLogger.debug("StaplerPQSMismatch", "Did not get record for package: " + this.packageName);
                cursor.close();
            } else {
                // Only the row count matters: the cursor is closed and the result is built from
                // the package name alone.
                cursor.close();
                localResult = new AppResult(this.packageName);
            }
        }
        PqsResultListener queryCallback = new PqsResultListener(this, localResult);
        SymLogger.debug("StaplerPQSMismatch", "queryPqs() with package name: " + this.packageName);
        // The query uses the English locale, puts the store name in the package name field and the
        // checked package in the detail URL field.
        AppInfo targetInfo = new AppInfo();
        targetInfo.setLocale(Locale.ENGLISH);
        targetInfo.setPackageName("Google Marketplace");
        targetInfo.setDetailUrl(this.packageName);
        AppStoreManager.getInstance().queryAppInfo(targetInfo, 4, queryCallback);
    }

    /**
     * Returns the installed version name of pkgName, or logs and returns null when the package is
     * not found.
     */
    final String getVersionName(String pkgName) {
        try {
            return this.context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("StaplerPQSMismatch", "Package name not found." + e.getMessage());
            return null;
        }
    }

    // Reports the package whose stapler and PQS results differ
    final void reportMismatch() {
        SymLogger.debug("StaplerPQSMismatch", "A result mismatch between PQS and stapler found for package: " + this.packageName);
        // Capacity 3 matches the three entries put below.
        Map<String, String> pqsMismatch = new ArrayMap<>(3);
        pqsMismatch.put("packageName", this.packageName);
        pqsMismatch.put("marketplaceName", "google marketplace");
        // If the version lookup returns null, the value becomes "NMS null".
        pqsMismatch.put("clientVersion", "NMS " + getVersionName(this.context.getApplicationContext().getPackageName()));
        this.handler.post(new NcwReportRunnable(this, pqsMismatch));
    }
}
