/*
 * Lazily created singleton, built without synchronization on the first getInstance call. The
 * static create method returns a new AppCache on every call and does not use the instance.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;

public final class DashboardCardFactory {

    private static DashboardCardFactory instance;

    public static DashboardCardFactory getInstance() {
        if (instance == null) {
            instance = new DashboardCardFactory();
        }
        return instance;
    }

    public static AppCache create(final Context context) {
        return new AppCache(context);
    }
}
