/*
 * Keeps a process-wide record of the device's ringer mode, refreshed from ringer-mode-change
 * broadcasts while call blocking is enabled and switched on. The two static fields are shared with
 * other code in this package through package-private accessors. onReceive ignores broadcasts until
 * the call blocker feature exists and has been created. If ringerRestoring is set when a
 * qualifying broadcast arrives, that one broadcast only clears the flag, and the stored mode keeps
 * its earlier value.
 */
package com.lanretro.feature.callblocking.callblocker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.psl.FeatureConfig$FeatureStatus;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.common.AppFeatureGate;
import com.lanretro.symlog.Logger;

import java.util.Locale;

public class RingerModeChangedEventReceiver extends BroadcastReceiver {

    /**
     * Last recorded AudioManager ringer mode. It stays 0 until the first qualifying broadcast is
     * recorded.
     */
    private static int ringerMode;
    /**
     * One-shot flag. While it is true, the next qualifying broadcast is consumed without updating
     * ringerMode.
     */
    private static boolean ringerRestoring;

    static int getRingerMode() {
        return ringerMode;
    }

    static void setRingerMode(int ringerMode) {
        Logger.debug("RingerModeChangedEventReceiver", String.format(Locale.US, "setting ring tone mode to %d", ringerMode));
        RingerModeChangedEventReceiver.ringerMode = ringerMode;
    }

    static boolean getRingerRestoring() {
        return ringerRestoring;
    }

    static void setRingerRestoring(boolean ringerRestoring) {
        RingerModeChangedEventReceiver.ringerRestoring = ringerRestoring;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CallBlockerFeature callBlockerFeature = ((App) context.getApplicationContext()).getFeature(CallBlockerFeature.class);
        if (callBlockerFeature == null || !callBlockerFeature.isCreated()) {
            //Do not process the intent if the feature is not yet created.
            return;
        }
        boolean isFeatureEnabled = FeatureConfig$FeatureStatus.ENABLED == new AppContextProvider().getProductState()
                .getFeatureConfig().getCallBlockingStatus();
        // Four conditions must all hold: the product configuration reports call blocking ENABLED,
        // an intent is present, its action is the ringer-mode-changed broadcast, and the feature
        // gate says call blocking is on.
        if (isFeatureEnabled && intent != null && "android.media.RINGER_MODE_CHANGED".equals(intent.getAction()) && AppFeatureGate.isCallBlockingOn(context)) {
            // The check and reset happen together, so exactly one broadcast is skipped for each
            // time the flag is set.
            if (getRingerRestoring()) {
                setRingerRestoring(false);
                return;
            }
            // The mode is read from AudioManager at the time of handling, not from the intent's
            // extras.
            setRingerMode(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        }
    }

}
