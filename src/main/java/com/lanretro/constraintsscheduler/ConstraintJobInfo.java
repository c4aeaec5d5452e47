package com.lanretro.constraintsscheduler;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Immutable snapshot of a JobInfoBuilder. fieldsFlag records which optional fields were set: 1
 * initial delay, 2 trigger, 4 periodic, 8 network, 16 battery, 32 screen idle, 64 extras.
 */
public class ConstraintJobInfo {

    @SerializedName("job_class")
    private final String jobClass;
    @SerializedName("initial_delay")
    private final long initialDelay;
    @SerializedName("initial_trigger")
    private final String initialTrigger;
    @SerializedName("periodic_interval")
    private final long periodicInterval;
    @SerializedName("screen_idle")
    private final boolean screenIdle;
    @SerializedName("network_constraints")
    private final List<Constraints> networkConstraints;
    @SerializedName("battery_constraints")
    private final List<JobConfig> batteryConstraints;
    // A list of containers, each of which have construction data for a Bundle
    @SerializedName("extras")
    private final List<BundleData> extras;
    // A bitmap to indicate which variables are set
    @SerializedName("fields_flag")
    private final int fieldsFlag;

    ConstraintJobInfo(JobInfoBuilder builder) {
        this.jobClass = builder.jobClass;
        this.initialDelay = builder.initialDelay;
        this.initialTrigger = builder.initialTrigger;
        this.periodicInterval = builder.periodicInterval;
        this.screenIdle = builder.screenIdle;
        this.networkConstraints = builder.networkConstraints;
        this.batteryConstraints = builder.batteryConstraints;
        this.extras = builder.extras;
        this.fieldsFlag = builder.fieldsFlag;
    }

    /**
     * Gets the job implementation class.
     */
    public final String getJobClass() {
        return jobClass;
    }

    /**
     * Gets the initial trigger for first execution.
     */
    public final String getInitialTrigger() {
        return initialTrigger;
    }

    /**
     * Gets the initial delay for first execution
     */
    public final long getInitialDelay() {
        return initialDelay;
    }

    /**
     * Gets the periodic interval for each execution
     */
    public final long getPeriodicInterval() {
        return periodicInterval;
    }

    /**
     * Checks idle state of screen for this job.
     */
    public final boolean isScreenIdle() {
        return screenIdle;
    }

    /**
     * Gets network constraints configurations.
     */
    public final List<Constraints> getNetworkConstraints() {
        return networkConstraints;
    }

    /**
     * Gets battery constraints configurations.
     */
    public final List<JobConfig> getBatteryConstraints() {
        return batteryConstraints;
    }

    /**
     * Gets the job specific metadata.
     */
    public final Bundle getExtras() {
        // A new Bundle is rebuilt from the stored list on every call. Without bit 64 this returns
        // null, not an empty Bundle.
        return hasFlag(64)
                ? BundleData.toBundle(extras)
                : null;
    }

    /**
     * Checks whether initial delay has been set for this job.
     */
    public final boolean hasInitialDelay() {
        return hasFlag(1);
    }

    /**
     * Checks whether initial trigger has been set for this job.
     */
    public final boolean hasInitialTrigger() {
        return hasFlag(2);
    }

    /**
     * Checks whether periodic interval has been set for this job.
     */
    public final boolean hasPeriodicInterval() {
        return hasFlag(4);
    }

    /**
     * Checks whether battery constraints have been set for this job.
     */
    public final boolean hasBatteryConstraints() {
        return hasFlag(16);
    }

    /**
     * Checks whether network constraints have been set for this job.
     */
    public final boolean hasNetworkConstraints() {
        return hasFlag(8);
    }

    /**
     * Checks whether screen idle has been set for this job.
     */
    public final boolean hasScreenIdle() {
        return hasFlag(32);
    }

    final boolean hasFlag(int flag) {
        // True only if every bit in flag is set, so a combined mask such as 12 requires both bits
        // 4 and 8.
        return (fieldsFlag & flag) == flag;
    }
}
