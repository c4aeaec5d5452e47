package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older PSL generation's runtime (written from its built callers: the branding updater and the
 * feature configuration), on the context PSL was initialised with: its named preference files and
 * whether its download tasks can run (the network is there). Its log tags, thread check and task
 * executor are {@link PslUtils}'.
 */
final class PslRuntime {

    private PslRuntime() {
    }

    /**
     * The preference file of one part, "psl." followed by the name (e.g. "psl.branding").
     */
    static SharedPreferences getPreferences(String name) {
        return PslInitializer.getAppContext()
                .getSharedPreferences(PslUtils.withPslPrefix(name), Context.MODE_PRIVATE);
    }

    static boolean canRunTasks() {
        Context context = PslInitializer.getAppContext();
        return (context != null) && PslUtils.isNetworkAvailable(context);
    }

}
