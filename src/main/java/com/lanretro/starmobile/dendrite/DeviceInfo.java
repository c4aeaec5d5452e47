package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * The OS properties the OS tamper check watches (release, kernel version, security patch) and
 * its database, opened once by the first instance and shared until the module resets.
 */
public final class DeviceInfo {

    public static OsTamperDatabase dbHelper;

    public DeviceInfo(Context context) {
        synchronized (DeviceInfo.class) {
            if (dbHelper == null) {
                dbHelper = new OsTamperDatabase(context.getApplicationContext());
            }
        }
    }

    /** The OS release, e.g. "14". */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /** The kernel's version (Java's os.version). */
    public static String getOsVersion() {
        return System.getProperty("os.version");
    }

    public static String getSecurityPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }

    /**
     * Whether a property differs from the value stored with the last snapshot; an empty value is
     * stored as no row.
     */
    public static boolean hasPropertyChanged(String key, String value) {
        OsProperty stored = OsPropertyQuery.getOsProperty(dbHelper.database, key);
        String storedValue = stored == null ? null : stored.value;
        return !TextUtils.equals(TextUtils.isEmpty(value) ? null : value, storedValue);
    }
}
