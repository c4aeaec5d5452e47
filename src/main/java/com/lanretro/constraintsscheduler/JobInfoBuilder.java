package com.lanretro.constraintsscheduler;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The builder class to build a specified job info entity.
 */
public final class JobInfoBuilder {
    /**
     * -1 means not set; the scheduler checks initialDelay against -1.
     */
    long initialDelay = -1;
    String initialTrigger;
    long periodicInterval = -1;
    /**
     * These lists are handed to ConstraintJobInfo as the same objects, and build() sorts them, so
     * the built info shows the sorted order.
     */
    final List<Constraints> networkConstraints = new ArrayList<>();
    final List<JobConfig> batteryConstraints = new ArrayList<>();
    boolean screenIdle;
    final String jobClass;
    List<BundleData> extras = new ArrayList<>();
    int fieldsFlag; // A bitmap for recording which of the variables are set.

    public JobInfoBuilder(@NonNull Class componentName) {
        this.jobClass = componentName.getName();
        fieldsFlag = 0;
    }

    JobInfoBuilder(String jobName) {
        this.jobClass = jobName;
        fieldsFlag = 0;
    }

    /**
     * Adds a new battery constraint configuration.
     */
    public final JobInfoBuilder addBatteryConstraint(@NonNull JobConfig constraint) {
        batteryConstraints.add(constraint);
        fieldsFlag |= 0x10;
        return this;
    }

    /**
     * Add a new network constraint configuration.
     */
    public final JobInfoBuilder addNetworkConstraint(@NonNull Constraints constraint) {
        networkConstraints.add(constraint);
        fieldsFlag |= 8;
        return this;
    }

    /**
     * Requires to check whether screen is idle currently for this job.
     */
    public final JobInfoBuilder setScreenIdle() {
        screenIdle = true;
        fieldsFlag |= 0x20;
        return this;
    }

    /**
     * Enable the job to execute periodically in every period of {@code interval}.
     */
    public final JobInfoBuilder setPeriodicInterval(long interval) {
        periodicInterval = interval;
        fieldsFlag |= 4;
        return this;
    }

    /**
     * Sets a delay before the first execution of this job takes place.
     */
    public final JobInfoBuilder setInitialDelay(long delay) {
        initialDelay = delay;
        fieldsFlag |= 1;
        return this;
    }

    /**
     * Sets a trigger for first execution of this job.
     */
    public final JobInfoBuilder setInitialTrigger(@NonNull String trigger) {
        initialTrigger = trigger;
        fieldsFlag |= 2;
        return this;
    }

    /**
     * Sets extra data to the job. The data can be an arbitrary Bundle that can be retrieved by
     * {@link ConstraintJobInfo#getExtras()}.
     */
    public final JobInfoBuilder setExtras(@NonNull Bundle bundle) {
        // The extras bit is set even when every bundle value is dropped by fromBundle(), so
        // getExtras() can return an empty Bundle.
        fieldsFlag |= 0x40;
        extras = BundleData.fromBundle(bundle);
        return this;
    }

    /**
     * Builds the job info entity.
     */
    public final ConstraintJobInfo build() {
        ConstraintJobInfo jobInfo = new ConstraintJobInfo(this);
        SchedulerProvider.getInstance();
        SchedulerProvider.newDeviceStateUtils();
        // The job class is checked before the constraint lists, so an invalid class fails even
        // when the constraints are valid.
        if (!DeviceStateUtils.isPublicConcreteClass(jobClass)) {
            throw new CSIllegalArgumentException(
                    "Class must be extended from Job and must be public and static if its inner class");
        }

        // check network constraints parameters are valid
        if (jobInfo.hasNetworkConstraints()) {
            boolean result = false;
            // After sorting by start time, the first constraint must start at 0 and no two may
            // share a start time. For example, 0, 5000, 9000 is accepted, while 0, 5000, 5000 or
            // 1000, 5000 is rejected.
            Collections.sort(networkConstraints, new NetworkConstraintComparator(this));
            long originalStartTime = networkConstraints.get(0).getStartTime();
            result = true;
            if (originalStartTime != 0) {
                SymLogger.debug("ConstraintJobInfo", "Start time for first network constraint must be zero");
                result = false;
            } else {
                for (int index = 1; index < networkConstraints.size(); index++) {
                    long startTime = networkConstraints.get(index).getStartTime();
                    if (originalStartTime == startTime) {
                        SymLogger.debug("ConstraintJobInfo", "Two start times cannot be same for network constraint");
                        result = false;
                        break;
                    } else {
                        originalStartTime = startTime;
                    }
                }
            }
            if (!result) {
                throw new CSIllegalArgumentException("Network constraints' times are not properly specified");
            }
        }

        // check battery constraints parameters are valid
        if (jobInfo.hasBatteryConstraints()) {
            boolean result = false;
            // Same rule as for network constraints: the first start time must be 0 and all start
            // times must be distinct.
            Collections.sort(batteryConstraints, new BatteryConstraintComparator(this));
            long originalStartTime = batteryConstraints.get(0).getStartTime();
            result = true;
            if (originalStartTime != 0) {
                SymLogger.debug("ConstraintJobInfo", "Start time for first battery constraint must be zero");
                result = false;
            } else {
                for (int index = 1; index < batteryConstraints.size(); index++) {
                    long startTime = batteryConstraints.get(index).getStartTime();
                    if (originalStartTime == startTime) {
                        SymLogger.debug("ConstraintJobInfo", "Two start times cannot be same for battery constraint");
                        result = false;
                        break;
                    } else {
                        originalStartTime = startTime;
                    }
                }
            }
            if (!result) {
                throw new CSIllegalArgumentException("Battery constraints' times are not properly specified");
            }
        }

        return jobInfo;
    }
}
