package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Answers whether a package is installed and how to launch it, through the package manager.
 */
public final class AppCache {
    private final PackageManager packageManager;

    AppCache(Context context) {
        this.packageManager = context.getApplicationContext().getPackageManager();
    }

    final boolean containsPackage(String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final Intent getLaunchIntent(String packageName) {
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    /**
     * The store app's view intent for the package; the caller sets the store page link.
     */
    final Intent getStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW).setPackage("com.android.vending");
    }

    /**
     * Any app's view intent for the package, for when the store app is not the target; the caller
     * sets the store page link.
     */
    final Intent getFallbackIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW);
    }
}
