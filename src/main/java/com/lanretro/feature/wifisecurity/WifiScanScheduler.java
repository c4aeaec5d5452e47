/*
 * Keeps a single periodic PeriodicScanJob whose interval follows the current mode. Foreground mode
 * takes precedence over intensive mode, and intensive mode over default mode. Each interval is
 * read from the "pref_wifi_scan_scheduler" preferences with defaults of 120000 ms, 600000 ms and
 * 1800000 ms. start clears foreground mode, derives intensive mode from the stored scan result,
 * and schedules. setModeFlag flips one flag and reschedules, and stop cancels the job and clears
 * both flags. scheduleScan replaces the job only when none exists or its interval differs.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.constraintsscheduler.ConstraintBuilder;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.Constraints;
import com.lanretro.constraintsscheduler.ConstraintsBuilder;
import com.lanretro.constraintsscheduler.JobConfig;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.symlog.SymLogger;

/**
 * Scan scheduler
 *
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class WifiScanScheduler {

    private final Context context;
    private boolean foregroundMode;
    private boolean intensiveMode;

    WifiScanScheduler(@NonNull Context context) {
        // Keeps the application context so the scheduler does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * Start the scheduling
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final void start() {
        SymLogger.debug("WifiScanScheduler", "start scheduling");
        foregroundMode = false;
        WifiServiceLocator.getInstance();
        WifiScanResult result = WifiServiceLocator.getScanResultStore(context).getScanResult();
        // Intensive mode is on only when a stored result exists with issueType 2; a null result
        // leaves it off.
        intensiveMode = result != null
                && result.issueType == 2;
        scheduleScan();
    }

    /**
     * Stop the scheduling
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final void stop() {
        SymLogger.debug("WifiScanScheduler", "stop scheduling");
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getScheduler().cancel(WifiScanScheduler$PeriodicScanJob.class.getName());
        foregroundMode = false;
        intensiveMode = false;
    }

    /**
     * Set schedule mode
     *
     * @param mode    a mode
     * @param enabled true to set in the mode
     */
    final void setModeFlag(int mode, boolean enabled) {
        // Mode 0 is foreground and mode 1 is intensive; any other mode changes no flag, but
        // scheduleScan still runs.
        switch (mode) {
            case 0:
                foregroundMode = enabled;
                break;
            case 1:
                intensiveMode = enabled;
                break;
            default:
                break;
        }
        scheduleScan();
    }

    private void scheduleScan() {
        final long requestInterval;
        // With default preferences and both flags set, foreground wins and the interval is 120000
        // ms; with neither flag set it is 1800000 ms.
        if (foregroundMode) {
            requestInterval = getForegroundInterval();
        } else if (intensiveMode) {
            requestInterval = getIntensiveInterval();
        } else {
            requestInterval = getDefaultInterval();
        }

        WifiServiceLocator.getInstance();
        final ConstraintJobInfo currentJob =
                WifiServiceLocator.getScheduler().getJobInfo(WifiScanScheduler$PeriodicScanJob.class.getName());
        // An existing job whose interval already equals the requested one is left as is and only
        // logged.
        if (currentJob == null || currentJob.getPeriodicInterval() != requestInterval) {
            // The job carries two constraints. A Constraints built with requireCharging goes to
            // addNetworkConstraint, and a JobConfig with requiresBatteryLevel(10) and
            // allowWhileCharging goes to addBatteryConstraint.
            final Constraints requireNetwork = new ConstraintsBuilder(0L)
                    .requireCharging().build();
            final JobConfig requireBattery = new ConstraintBuilder(0L)
                    .requiresBatteryLevel(10).allowWhileCharging().build();
            final ConstraintJobInfo job = new JobInfoBuilder(WifiScanScheduler$PeriodicScanJob.class)
                    .addBatteryConstraint(requireBattery)
                    .addNetworkConstraint(requireNetwork)
                    .setPeriodicInterval(requestInterval).build();

            WifiServiceLocator.getInstance();
            WifiServiceLocator.getScheduler().schedule(job);
            SymLogger.debug("WifiScanScheduler",
                    "Set new scan interval to " + requestInterval / 1000L
                            + " seconds");
        } else {
            SymLogger.debug("WifiScanScheduler",
                    "Scan interval remains as " + requestInterval / 1000L
                            + " seconds");
        }
    }

    private long getDefaultInterval() {
        // A stored "FreqDefaultMode" value overrides the default; with none, 1800000 ms applies,
        // which is 30 minutes.
        return getPreferences().getLong("FreqDefaultMode",
                1800000L);
    }

    private long getForegroundInterval() {
        return getPreferences().getLong("FreqForegroundMode",
                120000L);
    }

    private long getIntensiveInterval() {
        return getPreferences().getLong("FreqIntensiveMode",
                600000L);
    }

    private SharedPreferences getPreferences() {
        // Read on every call, so changes to these preferences take effect at the next
        // scheduleScan.
        return context.getSharedPreferences("pref_wifi_scan_scheduler", Context.MODE_PRIVATE);
    }
}
