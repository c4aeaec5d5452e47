/*
 * Drives the silent upgrade from its callback. A start request continues the upgrade. A result
 * either schedules a periodic retry job or syncs the license and continues the upgrade.
 */
package com.lanretro.feature.psl;

import com.lanretro.constraintsscheduler.Constraints;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsBuilder;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.symlog.SymLogger;

final class SilentUpgradeCallback implements UpgradeCallback {
  final SilentUpgrade upgrade;

  SilentUpgradeCallback(SilentUpgrade upgrade) {
    this.upgrade = upgrade;
  }

  @Override public final void runUpgrade() {
    SilentUpgrade.continueUpgrade(upgrade);
  }

  @Override public final void onUpgradeResult(boolean retry) {
    if (retry) {
      // The retry job is looked up by class name, so a retry result that arrives while a retry job
      // is already scheduled only logs and returns.
      if (ConstraintsScheduler.getInstance()
          .getJobInfo(SilentUpgrade.CCUpgradeRetryJob.class.getName()) != null) {
        SymLogger.info("psl.SilentUpgrade", "A retry job is already scheduled.");
        return;
      }

      SymLogger.info("psl.SilentUpgrade", "Schedule a retry job.");
      Constraints constraints = new ConstraintsBuilder(0L)
          .requireNetwork()
          .requireCharging()
          .requireBatteryLevel()
          .build();
      // The first run comes after 60000 ms (one minute) and then every 1800000 ms (30 minutes).
      // The job carries network, charging and battery-level requirements.
      ConstraintJobInfo jobInfo = new JobInfoBuilder(SilentUpgrade.CCUpgradeRetryJob.class)
          .setInitialDelay(60000L)
          .setPeriodicInterval(1800000L)
          .addNetworkConstraint(constraints)
          .build();
      ConstraintsScheduler.getInstance().schedule(jobInfo);
    } else {
      // Without a retry, the license sync is started and the upgrade continues directly
      // afterwards.
      upgrade.syncLicense();
      SilentUpgrade.continueUpgrade(upgrade);
    }
  }
}
