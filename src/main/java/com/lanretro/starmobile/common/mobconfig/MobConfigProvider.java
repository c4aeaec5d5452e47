/*
 * Synchronized static accessor for the shared MobConfigQuery instance of the given context.
 */
package com.lanretro.starmobile.common.mobconfig;

import android.content.Context;

public final class MobConfigProvider {
    public static synchronized MobConfig get(Context context) {
        return MobConfigQuery.getInstance(context);
    }
}
