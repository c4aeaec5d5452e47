/*
 * Schedules the PingSendJob with the ConstraintsScheduler. It builds the job's two constraint sets
 * either from fixed values when forced or from the default shared preferences, then passes both to
 * JobInfoBuilder. A job is scheduled only when none is registered under PingSendJob's class name,
 * or when force is set.
 */
package com.lanretro.ping;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanretro.constraintsscheduler.ConstraintBuilder;
import com.lanretro.constraintsscheduler.Constraints;
import com.lanretro.constraintsscheduler.ConstraintsBuilder;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobConfig;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.symlog.SymLogger;

final class PingScheduleRunnable implements Runnable {


    final PingWorker worker;
    final Context context;
    final boolean force;

    PingScheduleRunnable(PingWorker pingWorker, Context context, boolean force) {
        this.worker = pingWorker;
        this.context = context;
        this.force = force;
    }


    @Override
    public final void run() {
        PingServiceLocator.getInstance().createSendJob();
        Context context = this.context;
        boolean force = this.force;
        ConstraintsScheduler scheduler = PingServiceLocator.getInstance().getScheduler();
        // Without force an already registered job is left as is, so preference changes take effect
        // only after a forced run or once no job is registered.
        if (scheduler.getJobInfo(PingSendJobManager$PingSendJob.class.getName()) == null || force) {
            JobConfig batteryConstraint;
            Constraints networkConstraint;
            // Forcing ignores the preferences: the first builder gets no requirement and the
            // second requires charging, network and battery level.
            if (force) {
                batteryConstraint = new ConstraintBuilder(0L).build();
                networkConstraint = new ConstraintsBuilder(0L).requireCharging().requireNetwork().requireBatteryLevel().build();
            } else {
                ConstraintBuilder constraintBuilder = new ConstraintBuilder(0L);
                ConstraintsBuilder constraintsBuilder = new ConstraintsBuilder(0L);
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // With no stored preferences the second builder requires charging and network and
                // the first gets nothing. Ping_WifiOnly set to true drops the network requirement
                // and leaves only charging.
                if (defaultSharedPreferences.getBoolean("Ping_WifiOnly", false)) {
                    SymLogger.debug("PingSenderManager", "Setting un metered network constraint");
                    constraintsBuilder.requireCharging();
                } else {
                    SymLogger.debug("PingSenderManager", "Setting any network constraint");
                    constraintsBuilder.requireCharging().requireNetwork();
                }
                // Battery level is added to the second builder only when Ping_RoamingAllowed is
                // true.
                if (defaultSharedPreferences.getBoolean("Ping_RoamingAllowed", false)) {
                    SymLogger.debug("PingSenderManager", "Setting not roaming network constraint");
                    constraintsBuilder.requireBatteryLevel();
                }
                if (defaultSharedPreferences.getFloat("Ping_BatteryThreshold", 0.0F) > 0.0F) {
                    SymLogger.debug("PingSenderManager", "Setting battery constraint");
                    // The int cast truncates the threshold, so 15.7 becomes 15, and a value
                    // between 0 and 1 such as 0.5 passes the check but becomes 0.
                    constraintBuilder.requiresBatteryLevel((int) defaultSharedPreferences.getFloat("Ping_BatteryThreshold", 0.0F));
                }
                batteryConstraint = constraintBuilder.build();
                networkConstraint = constraintsBuilder.build();
            }
            scheduler.schedule(new JobInfoBuilder(PingSendJobManager$PingSendJob.class).addBatteryConstraint(batteryConstraint).addNetworkConstraint(networkConstraint).build());
        }
    }
}
