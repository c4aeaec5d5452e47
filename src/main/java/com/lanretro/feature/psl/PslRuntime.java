package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The older PSL generation's runtime (written from its callers: the branding updater, the feature
 * configuration and the product page), on the context PSL was initialised with: its named
 * preference files, whether its download tasks can run (the network is there) and the app's
 * version. Its log tags, thread check and task executor are {@link PslUtils}'.
 */
final class PslRuntime {

    private PslRuntime() {
    }

    /**
     * The preference file of one part, "psl." followed by the name (e.g. "psl.branding").
     */
    static SharedPreferences getPreferences(String name) {
        return PslInitializer.getAppContext()
                .getSharedPreferences(PslUtils.withPslPrefix(name), Context.MODE_PRIVATE);
    }

    static boolean canRunTasks() {
        Context context = PslInitializer.getAppContext();
        return (context != null) && PslUtils.isNetworkAvailable(context);
    }

    /**
     * The app's version name, "" when the package can't be read.
     */
    static String getAppVersion() {
        Context context = PslInitializer.getAppContext();
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
