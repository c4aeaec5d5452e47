package com.lanretro.starmobile.stapler;

import android.content.Context;

/**
 * Static entry points for obtaining the shared manager and a database.
 */
public final class StaplerFactory {

    /**
     * Returns the Stapler Manager for the given context.
     */
    public static synchronized ClassifierManager getManager(Context context) {
        // Synchronized so that concurrent callers do not race while fetching the manager for a
        // context.
        return Stapler.getManager(context);
    }

    public static Database getDatabase(Context context) {
        // Each call builds a new database object; callers own it and must close it.
        return new StaplerDatabase(context);
    }
}
