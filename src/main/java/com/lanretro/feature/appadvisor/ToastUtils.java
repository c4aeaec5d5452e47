package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The advisor's toasts and the installed Google Play version.
 */
final class ToastUtils {
    private ToastUtils() {
    }

    /** The installed Google Play store's version code, 0 when it is not installed. */
    static int getGooglePlayVersionCode(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.android.vending", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Places the toast at the bottom of the screen, above whatever the user looks at. */
    static void prepare(@NonNull Context context, @NonNull Toast toast) {
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                context.getResources().getDisplayMetrics().heightPixels / 8);
    }
}
