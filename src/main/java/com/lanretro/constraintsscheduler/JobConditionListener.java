package com.lanretro.constraintsscheduler;

/**
 * A listener which gets called whenever there is change in the job constraints
 */
final class JobConditionListener implements ConstraintListener{

    final ConstraintJob job;
    JobConditionListener(ConstraintJob job){
        this.job = job;
    }

    /**
     * When constraint condition changes , executes the current job
     */
    @Override
    public final void onConstraintChanged() {
        // Any change only triggers a recheck; the job starts only if every constraint is met.
        job.executeJob();
    }
}
