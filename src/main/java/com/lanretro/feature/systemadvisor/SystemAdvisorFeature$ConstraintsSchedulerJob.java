/*
 * Runs a background risk scan whenever the constraints scheduler starts this job, skipping it if
 * the feature has not been created. onStop is empty, so a scan that has already started is not
 * cancelled here.
 */
package com.lanretro.feature.systemadvisor;

import android.content.Context;
import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;

/*  Rescans the risk data when the scheduler runs this job */
public class SystemAdvisorFeature$ConstraintsSchedulerJob extends ConstraintJob {

    @Override
    public void onStart(Context context, ConstraintsScheduler scheduler,
                        ConstraintJobInfo jobInfo, int reason) {
        AdvisorServices.ensureInitialized();
        if (!AdvisorServices.getFeature(context).isCreated()) {
            return;
        }

        AdvisorServices.ensureInitialized();
        // Uses the feature's own repository, the same one the entry fragment observes through
        // getFeature().getRepository().
        AdvisorServices.getFeature(context).getRepository().scanRisks(null);
    }

    @Override
    public void onStop(Context context, ConstraintsScheduler scheduler,
                       ConstraintJobInfo jobInfo, int reason) {
    }
}
