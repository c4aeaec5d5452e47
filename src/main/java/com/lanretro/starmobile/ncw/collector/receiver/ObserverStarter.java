/*
 * Registers the power, battery and screen observers once per process, on the first call to
 * onReceive, guarded by a static flag. The power observer is registered only on SDK 19 or later;
 * the battery and screen observers are registered on any version. onReceive always returns true.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.device.BatteryMonitor;
import com.lanretro.starmobile.ncw.collector.device.PowerReceiver;
import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;
import com.lanretro.starmobile.ncw.collector.device.ScreenMonitor;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Start all the necessary observers for monitoring
 */
public final class ObserverStarter extends ActionFilterInterceptor {
    /**
     * Static, so it is shared by all instances; it is set false after the first registration and
     * later calls skip registering.
     */
    private static boolean observersPending = true;

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        if (observersPending) {
            int sdkVersion = PowerUsageUtils.getSdkVersion();
            if (sdkVersion >= 19) {
                PowerReceiver.getInstance().register(); // start power report observer if supported
                CollectorUtils.logDebug("Power event observer started.");
            }
            BatteryMonitor.getInstance().register();
            CollectorUtils.logDebug("Battery observer started.");
            ScreenMonitor.getInstance().register();
            CollectorUtils.logDebug("Screen event observer started.");
            observersPending = false;
        }

        return true;
    }
}
