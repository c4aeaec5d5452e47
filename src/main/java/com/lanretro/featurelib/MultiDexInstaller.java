/*
 * Enables multidex for the given context, first pointing dexmaker's cache property at the app
 * cache directory when dexmaker is on the classpath.
 */
package com.lanretro.featurelib;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.lanretro.symlog.SymLogger;

final class MultiDexInstaller {

    static void install(Context context) {
        // dexmaker needs the dexcache property to be set when it is on the classpath.
        if (hasDexMaker(context)) {
            System.setProperty("dexmaker.dexcache", context.getCacheDir().getPath());
            SymLogger.debug("MultiDexInstaller", "set dexmaker.dexcache property successfully");
        }
        MultiDex.install(context);
    }

    private static boolean hasDexMaker(Context context) {
        try {
            // Passing false loads the class without running its static initializers, only to test
            // whether it is present.
            Class.forName("com.google.dexmaker.DexMaker", false, context.getClassLoader());
            SymLogger.debug("MultiDexInstaller", "found dexmaker in classpath");
            return true;
        } catch (ClassNotFoundException ignored) {
            SymLogger.debug("MultiDexInstaller", "unable to find dexmaker in classpath");
        }
        return false;
    }
}
