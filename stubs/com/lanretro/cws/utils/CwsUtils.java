/*
 * Stand-in for the link-check library's set-up call (the library is not served). The library's
 * client here (stubs/lib/services/reputation, stubs/core/messaging/filter) needs no set-up, so
 * init only keeps the application context.
 */
package com.lanretro.cws.utils;

import android.content.Context;

public final class CwsUtils {
    private static Context appContext;

    private CwsUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
