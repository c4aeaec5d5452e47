package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

/**
 * A few utility methods related to Appadvisor.
 *
 */
public final class AppAdvisorUtils {

    /**
     * Tracks the specified package and cancels its notification when that succeeds.
     *
     * @return True if package is tracked. False, otherwise.
     */
    public static boolean trackPackage(Context context, String packageName) {
        AppAdvisorHelper.getInstance();
        // The notification for the package is cancelled only when it is tracked successfully.
        boolean known = AppAdvisorHelper.getThreatScanner().setTrusted(packageName, true);
        if (known) {
            AppAdvisorNotifier notifier = new AppAdvisorNotifier(context.getApplicationContext());
            AppAdvisorHelper.getInstance();
            AdvisorNotification mNotification =
                    AppAdvisorHelper.createAdvisorNotifier();
            // The tag is the package name, which matches the key of the notification being
            // cancelled.
            mNotification.setTag(packageName);
            notifier.cancelTagged(mNotification.getTag() , mNotification.getId());
        }
        return known;
    }

    /**
     * Checks whether the package is tracked locally.
     *
     * @return Whether package is present in the tracking list
     */
    public static boolean isPackageKnown(String packageName) {
        AppAdvisorHelper.getInstance();
        return AppAdvisorHelper.getThreatScanner().setTrusted(packageName, false);
    }



    /**
     * Get the package installation status
     * @return
     * 0 if the package is not found, 1 for a user app, 2 for an enabled system app
     * and 3 for a disabled system app.
     */
    public static int getPackageStatus(@NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            final PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);

            // An updated system app counts as a system app even though it was reinstalled as an
            // update.
            int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

            if ((pkgInfo.applicationInfo.flags & mask) != 0) {
                return (pkgInfo.applicationInfo.enabled ? 2 : 3);
            } else {
                return 1;
            }

        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("AppAdvisorUtils", "Package not found: " + packageName);
            return 0;
        }

    }
}
