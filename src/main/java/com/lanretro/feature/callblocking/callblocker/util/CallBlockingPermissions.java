package com.lanretro.feature.callblocking.callblocker.util;

import android.content.Context;

/**
 * Remembers that the phone and the contacts permissions have been asked for (written from the
 * call blocking screens).
 */
public final class CallBlockingPermissions {
    private static final String PREFS = "callblocker_permissions";

    private CallBlockingPermissions() {
    }

    public static void setPhonePermissionsChecked(Context context, boolean checked) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("phone_permissions_checked", checked).apply();
    }

    public static void setContactPermissionsChecked(Context context, boolean checked) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("contact_permissions_checked", checked).apply();
    }
}
