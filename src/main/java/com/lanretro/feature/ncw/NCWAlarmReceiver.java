/*
 * Passes each received broadcast intent to the NCW feature that the application holds. If the
 * context or intent is null, or the feature isn't available yet, it logs the case and drops the
 * intent.
 */
package com.lanretro.feature.ncw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.featurelib.App;
import com.lanretro.symlog.Logger;

/**
 * Receives NCW alarms and hands them to the feature.
 */
public class NCWAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.info("NcwAlarm", "Either intent is null or context is null");
        } else {
            // The application context is cast to App. A null result from getFeature means the
            // feature is not set up.
            NCWFeature feature = ((App) context.getApplicationContext())
                    .getFeature(NCWFeature.class);
            if (feature == null) {
                Logger.info("NcwAlarm", "Feature is not initialized yet");
            } else {
                feature.processIntent(intent);
            }
        }
    }

}
