package com.lanretro.constraintsscheduler;

import com.google.gson.annotations.SerializedName;

/**
 * For internal use only.
 *
 * Class is used internally to store the start time and the constraint flags
 * (1 = charging, 2 = network, 4 = battery level).
 */
public final class Constraints {

    /**
     * These are the JSON keys for stored data; keep them stable.
     */
    @SerializedName("start_time")
    private final long startTime;

    @SerializedName("fields_flag")
    private final int fieldsFlag;

    /**
     * Class Constructor
     *
     * @param constraintsBuilder The ConstraintsBuilder
     */
    Constraints(final ConstraintsBuilder constraintsBuilder) {
        // The start time is relative and is checked as non-negative in ConstraintsBuilder.build.
        this.startTime = constraintsBuilder.startTime;
        this.fieldsFlag = constraintsBuilder.flags;
    }

    /**
     * Retrieve Fields Flag
     *
     * @return Fields Flag
     */
    final int getFieldsFlag() {
        return fieldsFlag;
    }

    /**
     * Retrieve start time of this constraint.
     *
     * @return the start time.
     */
    public final long getStartTime() {
        return startTime;
    }

    /**
     * Check if the Job requires the device to be charging
     *
     * @return true if the charging flag is set or else false
     */
    public final boolean requiresCharging() {
        return hasFlags(1);
    }

    /**
     * Check if the Job requires network to be available
     *
     * @return true if the network flag is set or else false
     */
    public final boolean requiresNetwork() {
        return hasFlags(2);
    }

    /**
     * Check if the Job has a specific battery level requirement.
     *
     * @return true if the battery level flag is set false otherwise.
     */
    public final boolean requiresBatteryLevel() {
        return hasFlags(4);
    }

    /**
     * Check if Job only requires network to run.
     *
     * @return true if Job only needs network to be active.
     */
    final boolean isNetworkOnly() {
        // Exact equality, so a value of 3 (network plus charging) is not network-only.
        return fieldsFlag == 2;
    }

    /**
     * Check if Job only requires device to be charging to run
     *
     * @return true if only job flag is for charging.
     */
    final boolean isChargingOnly() {
        return fieldsFlag == 1;
    }

    /**
     * Check if Job only requires device to have certain battery level.
     *
     * @return true if only job flag is for battery level.
     */
    final boolean isBatteryLevelOnly() {
        return fieldsFlag == 4;
    }

    /**
     * Checks if the fieldsFlag is present in the given bit
     *
     * @param flags Fields flag to check in the present field flag.
     * @return true if the flags are present in the fields flag
     */
    private boolean hasFlags(final int flags) {
        // All the given bits must be set, not just any one of them.
        return (fieldsFlag & flags) == flags;
    }

    /**
     * Check if the job has battery level constraint.
     *
     * @return true if constraint has battery level requirement.
     */
    public final boolean hasBatteryLevelFlag() {
        // Same check as requiresBatteryLevel.
        return hasFlags(4);
    }

}
