/*
 * Carries out app actions from the privacy report on PrivacyDetailReportActivity: showing details
 * in place or in a new AppDetailActivity, uninstalling, opening the system app settings, and
 * toggling an entry.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.symlog.SymLogger;

final class ReportCallbacks implements AppActionListener {

    final PrivacyDetailReportActivity activity;

    ReportCallbacks(PrivacyDetailReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(@NonNull AppRiskEntry newItem, boolean launchNewActivity) {
        // false shows details inside the current activity; true first resolves the installed app's
        // label and then launches a separate detail screen.
        if (!launchNewActivity) {
            activity.showAppDetails(newItem);
        } else {
            final String packageName = newItem.packageName;
            final boolean isTrusted = newItem.trusted;
            String appName = "";
            final PackageManager packageManager = activity.getPackageManager();

            try {
                appName = activity.getPackageManager().getApplicationLabel(
                        packageManager.getApplicationInfo(packageName, 0))
                        .toString();
            } catch (PackageManager.NameNotFoundException e) {
                // An app that is no longer installed is logged, and nothing is launched.
                SymLogger.error("PrivacyDetailReport", "package " + packageName
                        + " not installed");
                return;
            }

            final Intent intent = new Intent(activity, AppDetailActivity.class);
            // CLEAR_TOP closes any activities above an existing AppDetailActivity in the task
            // instead of stacking another one. The result comes back to the activity under request
            // code 4.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("app_package_name", packageName);
            intent.putExtra("app_name", appName);
            intent.putExtra("app_trusted", isTrusted);
            activity.startActivityForResult(intent,
                    4);
        }
    }

    @Override
    public final void onAppUninstall(@NonNull final String packageName,
            final int appPositionInList) {
        activity.uninstallApp(packageName, appPositionInList);
        AnalyticsProvider.getInstance();
    }

    @Override
    public final void onAppDisable(@NonNull String packageName, Context context) {
        // Recorded on the activity before the settings screen is opened.
        activity.resumePackageName = packageName;
        if (BehaviorUtils.openAppDetailsSettings(activity, packageName)) {
            // The toast shown depends on whether BehaviorUtils managed to open the settings
            // screen.
            Toast.makeText(context, StringRes.open_settings_hint, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, StringRes.open_settings_failed, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public final void onAppToggled(@NonNull AppRiskEntry newItem) {
        activity.showAppDetails(newItem);
        AnalyticsProvider.getInstance();
    }
}
