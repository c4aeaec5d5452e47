/*
 * After a forced layout update check finishes, recomputes whether the update is required and
 * compares that with the last value kept in shared preferences. Only when the two differ does it
 * store the new value and ask the feature config notifier to rebroadcast.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanretro.forcedlayoutupdate.UpdateListener;

final class FluStatusListener implements UpdateListener {

    private final SharedPreferences prefs;
    private final Context context;

    /**
     * Constructor.
     * @param context App context.
     */
    FluStatusListener(@NonNull Context context) {
        this.context = context;
        this.prefs =
                ServiceLocator.getInstance().getPreferences(context);
    }

    /**
     * Re-evaluates the feature configuration when the FLU status has changed.
     */
    @Override
    public final void onFinished() {
        // Required means deprecated and an accumulated elapsed value of zero or less, the same
        // test FeatureConfigNotifier applies when evaluating features.
        boolean isFluRequired = ServiceLocator.getInstance().getForcedLayoutUpdater().isDeprecated() &&
                ServiceLocator.getInstance().getForcedLayoutUpdater().accumulateElapsed() <= 0;
        //Check if flu status has changed.
        boolean existingStatus = prefs.getBoolean(
                "flu_status", false);
        // With no stored value the default is false, so only a first result of true triggers a
        // broadcast.
        if (existingStatus != isFluRequired) {
            prefs.edit().putBoolean("flu_status", isFluRequired).apply();
            // A null config makes the notifier send a change intent for every feature with PSL
            // license ids.
            ServiceLocator.getInstance().createFeatureConfigNotifier().notifyConfigChanges(context, null);
        }
    }
}
