package com.lanretro.constraintsscheduler;

import com.google.gson.annotations.SerializedName;

/**
 * For internal use only.
 *
 * Class is used internally to pass input configuration to and from
 * calling client classes.
 */
public final class JobConfig {

    /**
     * Serialized names are the stored JSON keys; renaming them breaks configs that are already
     * saved.
     */
    @SerializedName("start_time")
    private final long startTime;

    @SerializedName("battery_level")
    private final int batteryLevel;

    @SerializedName("fields_flag")
    private final int fieldsFlag;

    /**
     * Class Constructor
     *
     * @param builder ConstraintBuilder
     */
    JobConfig(final ConstraintBuilder builder) {
        // The builder's delay is stored as the start time.
        this.startTime = builder.delay;
        this.batteryLevel = builder.batteryLevel;
        this.fieldsFlag = builder.flags;
    }

    /**
     * Retrieve fields flag.
     *
     * @return Fields flag.
     */
    final int getFieldsFlag() {
        return fieldsFlag;
    }

    /**
     * Retrieve the start time of Job.
     *
     * @return Job start time in milliseconds.
     */
    public final long getStartTime() {
        return startTime;
    }

    /**
     * Retrieve the battery level of the device for Job.
     *
     * @return Job battery level in 0-100%.
     */
    public final int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Checks if the job requires charging to run (flag bit 1).
     *
     * @return true if the charging flag is set
     */
    public final boolean requiresCharging() {
        return hasFlags(1);
    }

    /**
     * Checks if the job requires network to run (flag bit 2).
     *
     * @return true if the job requires network to run, either
     *         metered or unmetered.
     */
    public final boolean requiresNetwork() {
        return hasFlags(2);
    }

    /**
     * Binary AND operation to check for flags.
     *
     * @param flags Binary Flag to be AND'd with field flag
     *
     * @return true if all bits in flag are also set in fieldsFlag, else false
     */
    final boolean hasFlags(final int flags) {
        // Every bit of the argument must be set. For example, a fieldsFlag of 3 with argument 2
        // gives true, and with argument 6 gives false.
        return (fieldsFlag & flags) == flags;
    }

    /**
     * Checks if the job has a specific battery level requirement (flag bit 4).
     *
     * @return true if Job has a specific battery level.
     */
    public final boolean requiresBatteryLevel() {
        return hasFlags(4);
    }
}
