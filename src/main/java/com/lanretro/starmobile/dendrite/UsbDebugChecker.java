/*
 * Checks whether USB debugging is switched on by reading the adb_enabled system setting and
 * reports the result through the reporter from BaseChecker. isSupported always returns true, so
 * the check runs on every API level.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class UsbDebugChecker extends BaseChecker {

    public UsbDebugChecker(final Context context) {
        super(context);
        this.name = "USBDebug";
        this.priority = 0;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final void runCheck() {
        int value = 0;
        // The setting is in Settings.Secure before API 17 and in Settings.Global from then on; a
        // missing entry reads as 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            value = Settings.Secure.getInt(context.getContentResolver(),
                                           "adb_enabled",
                                           0);
        } else {
            value = Settings.Global.getInt(context.getContentResolver(),
                                           "adb_enabled",
                                           0);
        }
        // 0->no, 1->yes
        final boolean enabled = (value == 1);
        // Only an exact 1 counts as enabled and gives WARNING; 0, a missing setting or any other
        // number is reported as OK.
        final ResultLevel level = (enabled ? ResultLevel.WARNING : ResultLevel.OK);
        final String msg = "USB debugging is " +
                           (enabled ? "allowed" : "not allowed");
        this.reporter.report(level, msg);
    }

}
