/*
 * Lazily builds one shared CollectorDataProvider, setting its content authority from the package
 * name and its URI matcher before attaching it to the application context, and returns that
 * instance on every later call.
 */
package com.lanretro.starmobile.ncw.collector.provider;

import android.content.Context;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;
import com.lanretro.starmobile.ncw.collector.CollectorManager;

/**
 * This class is responsible for instantiating CollectorDataProvider and
 * attaching it to the application context.
 *
 */
public final class CollectorDataProviderHolder {

    /**
     * Synchronized so concurrent first calls cannot create two providers; the context argument is
     * only read for its package name.
     */
    public synchronized static CollectorDataProvider getInstance(
            final Context context) {
        if (instance != null) {
            return instance;
        }
        ContentAuthority.setAuthority(context.getPackageName()
                + ".collector.provider");
        instance = new CollectorDataProvider();
        com.lanretro.starmobile.ncw.collector.provider.CollectorDataProvider
                .initUriMatcher();
        // Attaches with CollectorManager's application context rather than the passed context, and
        // with null provider info.
        instance.attachInfo(CollectorManager.getApplicationContext2(),
                null);
        return instance;
    }

    private static CollectorDataProvider instance = null;

}
