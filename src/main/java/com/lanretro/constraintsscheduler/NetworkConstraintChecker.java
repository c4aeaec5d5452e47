package com.lanretro.constraintsscheduler;

import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * A constraint checker which checks whether all the network constraints are satisfied or not
 */
final class NetworkConstraintChecker implements ConstraintChecker {

    private static final String TAG = "Job";
    final ConstraintJob job;

    NetworkConstraintChecker(ConstraintJob job){
        this.job = job;
    }

    /**
     *
     * Checks whether all the network constraints are satisfied or not.
     * It  validates the conditions only if the constraint has elapsed start time.
     * @return true if network constraints are matched otherwise false
     */
    @Override
    public final boolean isSatisfied() {
        SymLogger.debug(TAG,"checking isMatched network");
        boolean isUnMetered;
        boolean isMetered;
        boolean isRoaming;
        JobStorage jobStorage =  new  JobStorage(job.mContext);
        long jobStartTime = jobStorage.getStartTime(job.mConstraintJobInfo.getJobClass());
        // Elapsed milliseconds since the job's stored start time, compared with each entry's start
        // time below.
        long relativeTimeDiff= System.currentTimeMillis()-jobStartTime;
        SchedulerProvider.getInstance().newDeviceStateUtils();
        List<Constraints> networkConstraints = job.mConstraintJobInfo.getNetworkConstraints();
        boolean isMatching=true;
        //Check for the availability of network constraints with start time field <= relativeTimeDiff
        for (int index= networkConstraints.size()-1; index>=0; index--){
            Constraints networkConstraint = networkConstraints.get(index);
            if(networkConstraint.getStartTime()<=relativeTimeDiff || networkConstraints.size()==1){
                // An entry with none of the three flags set places no condition on the network, so
                // isMatching stays true.
                if (!networkConstraint.requiresNetwork() && !networkConstraint.requiresCharging()
                        && !networkConstraint.requiresBatteryLevel()) {
                    SymLogger.debug(TAG, "metered, unmetered or roaming constraint not set, constraint matched");
                } else if (networkConstraint.isBatteryLevelOnly()) {
                    SymLogger.debug(TAG, "only roaming allowed set");
                    isMatching = DeviceStateUtils.isRoaming(job.mContext);
                } else {
                    isMetered = networkConstraint.requiresNetwork()
                            && DeviceStateUtils.isMeteredConnectedToNetwork(job.mContext);
                    isUnMetered = networkConstraint.requiresCharging()
                            && SchedulerProvider.getInstance().newDeviceStateUtils().isUnMeteredConnectedToNetwork(job.mContext);
                    // True when the flag matches the roaming state: the flag set while roaming, or
                    // the flag clear while not roaming.
                    isRoaming =
                            networkConstraint.hasBatteryLevelFlag() && DeviceStateUtils.isRoaming(job.mContext)
                                    ||
                                    !networkConstraint.hasBatteryLevelFlag() && !DeviceStateUtils.isRoaming(job.mContext);

                    SymLogger.debug(TAG, "metered:" + isMetered);
                    SymLogger.debug(TAG, "unMetered:" + isUnMetered);
                    SymLogger.debug(TAG, "roaming:" + isRoaming);

                    // For these entries a connection of an allowed kind and a matching roaming
                    // state are both required.
                    if (networkConstraint.isNetworkOnly() || networkConstraint.isChargingOnly()) {
                        if (!((isMetered || isUnMetered) && isRoaming)) {
                            isMatching = false;
                        }
                    } else {
                        // Otherwise a connection of an allowed kind, metered or unmetered, is enough.
                        if (!isMetered && !isUnMetered) {
                            isMatching = false;
                        }
                    }
                }
                break;
            }
        }
        return isMatching;
    }

    @Override
    public final boolean stopListening() {
        SymLogger.debug(TAG,"unregister network listener");
        // Removes every pending timer message on the handler, not only those this checker posted.
        job.mJobHandler.removeMessages(0);
        SchedulerProvider.getInstance().getConstraintsManager(job.mContext).removeConnectivityListener(job.mChangeListener);
        return false;
    }

    @Override
    public final boolean startListening(ConstraintListener changeHandler) {
        SymLogger.debug(TAG,"registering network listener");
        job.mChangeListener = changeHandler;
        SchedulerProvider.getInstance().getConstraintsManager(job.mContext).addConnectivityListener(job.mChangeListener);
        JobStorage jobStorage =  new  JobStorage(job.mContext);
        long jobStartTime = jobStorage.getStartTime(job.mConstraintJobInfo.getJobClass());
        long relativeTimeDiff= System.currentTimeMillis()-jobStartTime;
        for (Constraints networkConstraint : job.mConstraintJobInfo.getNetworkConstraints()) {
            // A timer is posted for each entry whose start time is still ahead, so the check runs
            // again when it is reached.
            if(networkConstraint.getStartTime()>relativeTimeDiff){
                job.mJobHandler.sendEmptyMessageDelayed(0, networkConstraint.getStartTime()-relativeTimeDiff);
            }
        }
        return false;
    }
}
