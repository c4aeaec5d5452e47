/*
 * Decides whether the job's battery conditions hold. It picks one battery config according to how
 * long ago the job's stored start time was, then queries device state through the scheduler
 * provider. While the job waits, it subscribes to power changes and posts timer messages (what 0)
 * on the job's handler for configs that become due later, so the check is re-run as each threshold
 * passes. Stopping clears those timers and the power listener.
 */
package com.lanretro.constraintsscheduler;

import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * A constraint checker which checks whether all the battery constraints are satisfied or not
 */
final class BatteryConstraintChecker implements ConstraintChecker {

    private static final String TAG = "Job";
    /**
     * Shared job: this checker reads its context, info and handler, and writes its change
     * listener.
     */
    final ConstraintJob job;

    BatteryConstraintChecker(ConstraintJob job){
        this.job = job;
    }
    /**
     * Checks whether all the battery constraints are satisfied or not
     * @return true if battery constraints are matched , otherwise false
     */
    @Override
    public final boolean isSatisfied() {
        SymLogger.debug(TAG,"checking isMatched battery");
        // Stays true when no config is chosen, so an empty list, or a list in which no config is
        // due yet, counts as satisfied.
        boolean isMatched=true;
        JobStorage jobStorage =  new  JobStorage(job.mContext);
        long jobStartTime = jobStorage.getStartTime(job.mConstraintJobInfo.getJobClass());
        // Elapsed milliseconds since the stored start. For example, a start of 1,000,000 and a
        // current time of 1,090,000 give 90,000.
        long relativeTimeDiff= System.currentTimeMillis()-jobStartTime;
        List<JobConfig> batteryConstraints = job.mConstraintJobInfo.getBatteryConstraints();
        JobConfig  batteryConstraint;
        //Check for the availability of battery constraints with start time field <= relativeTimeDiff
        for (int index= batteryConstraints.size()-1; index>=0; index--) {
            batteryConstraint = batteryConstraints.get(index);
            // Scanning from the end picks the last config whose start time has elapsed. With
            // configs at 0 and 60,000 ms and 90,000 ms elapsed, the second one applies. A lone
            // config applies whatever its start time, and the break below stops at the first pick.
            if(batteryConstraint.getStartTime()<=relativeTimeDiff || batteryConstraints.size()==1){
                SymLogger.debug(TAG,"checking for constraints , batteryConstraint.getStartTime():"+batteryConstraint.getStartTime()+" relativeTimeDiff"+relativeTimeDiff);
                // When charging is required, requiresNetwork() on the chosen config adds a minimum
                // battery level check on top of the charging check.
                if(batteryConstraint.requiresCharging()){
                    if(batteryConstraint.requiresNetwork()){
                        isMatched = SchedulerProvider.getInstance().newDeviceStateUtils().isCharging(job.mContext) && SchedulerProvider.getInstance().newDeviceStateUtils().isBatteryLevelAtLeast(job.mContext,batteryConstraint.getBatteryLevel());
                    }else{
                        isMatched = SchedulerProvider.getInstance().newDeviceStateUtils().isCharging(job.mContext);
                    }
                }else{
                    // Without the charging requirement, the level check applies only when
                    // requiresNetwork() is set. If the level is too low, requiresBatteryLevel()
                    // lets the device being on charge count instead. With neither flag set,
                    // isMatched stays true.
                    if(batteryConstraint.requiresNetwork()){
                        isMatched = SchedulerProvider.getInstance().newDeviceStateUtils().isBatteryLevelAtLeast(job.mContext, batteryConstraint.getBatteryLevel());
                        if(!isMatched){
                            if(batteryConstraint.requiresBatteryLevel()){
                                isMatched = SchedulerProvider.getInstance().newDeviceStateUtils().isCharging(job.mContext);
                            }
                        }
                    }
                }
                break;
            }
        }

        return isMatched;
    }

    @Override
    public final boolean stopListening() {
        SymLogger.debug(TAG,"unregister battery listener");
        // Clears every pending what-0 message on the job's handler. The network checker uses the
        // same message code, so its timers are cleared too.
        job.mJobHandler.removeMessages(0);
        SchedulerProvider.getInstance().getConstraintsManager(job.mContext).removePowerListener(job.mChangeListener);
        // Returns false in every case.
        return false;
    }

    @Override
    public final boolean startListening(ConstraintListener changeHandler) {
        SymLogger.debug(TAG,"register battery listener");
        // The listener is kept on the job so that stopListening removes the same instance.
        job.mChangeListener = changeHandler;
        SchedulerProvider.getInstance().getConstraintsManager(job.mContext).addPowerListener(job.mChangeListener);
        JobStorage jobStorage =  new  JobStorage(job.mContext);
        long jobStartTime = jobStorage.getStartTime(job.mConstraintJobInfo.getJobClass());
        long relativeTimeDiff= System.currentTimeMillis()-jobStartTime;
        SymLogger.debug(TAG,"jobStartTime:"+jobStartTime);
        SymLogger.debug(TAG,"relativeTimeDiff:"+relativeTimeDiff);
        for (JobConfig  batteryConstraint : job.mConstraintJobInfo.getBatteryConstraints()) {
            SymLogger.debug(TAG,"batteryConstraint.getStartTime() :"+batteryConstraint.getStartTime());
            // Each config not yet due gets a timer for its remaining delay. For example, a start
            // time of 120,000 with 90,000 elapsed fires in 30,000 ms, and the handler then re-runs
            // the job's constraint check. Configs that are already due get no timer.
            if(batteryConstraint.getStartTime()>relativeTimeDiff){
                job.mJobHandler.sendEmptyMessageDelayed(0, batteryConstraint.getStartTime()-relativeTimeDiff);
                SymLogger.debug(TAG,"batteryConstraint.getStartTime() - jobStartTime:"+(batteryConstraint.getStartTime() - relativeTimeDiff));
            }
        }
        return false;
    }
}
