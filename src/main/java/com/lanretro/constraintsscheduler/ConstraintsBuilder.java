package com.lanretro.constraintsscheduler;

/**
 * Class is used to build a {@link Constraints} object.
 */
public final class ConstraintsBuilder {

    /**
     * The relative start time, in milliseconds, at which the constraint applies.
     */
    final long startTime;

    /**
     * The fields flag to hold the job constraints.
     */
    int flags;

    /**
     * Class Builder
     *
     * @param startTime Start time of job.
     */
    public ConstraintsBuilder(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets to flag to indicate which field has been passed by user
     *
     * @param flag Binary flag to indicate which field has been set
     *
     * @return ConstraintsBuilder instance
     */
    final ConstraintsBuilder setFlags(final int flag) {
        // Replaces all bits; the require methods OR onto the current value so earlier bits are
        // kept.
        this.flags = flag;
        return this;
    }

    /**
     * Specify that to schedule this job, device should be charging.
     *
     * @return this ConstraintsBuilder instance
     */
    public final ConstraintsBuilder requireCharging() {
        // Calls can be chained and repeated without effect, since setting a bit twice changes
        // nothing.
        this.setFlags(this.flags | 1);
        return this;
    }

    /**
     * Specify that to schedule this job, any type of network is required:
     * (Metered or Unmetered)
     *
     * @return this ConstraintsBuilder instance
     */
    public final ConstraintsBuilder requireNetwork() {
        this.setFlags(this.flags | 2);
        return this;
    }

    /**
     * Specify that to schedule this job, device should have certain battery level percentage.
     *
     * @return this ConstraintsBuilder instance
     */
    public final ConstraintsBuilder requireBatteryLevel() {
        this.setFlags(this.flags | 4);
        return this;
    }

    /**
     * Creates {@link Constraints} object from current fields
     *
     * @return a {@link Constraints} instance.
     */
    public final Constraints build() {
        Constraints configuration = new Constraints(this);
        // Zero is allowed and means the constraint applies right away.
        if (configuration.getStartTime() < 0) {
            throw new CSIllegalArgumentException(
                    "Relative time to apply this constraint cannot be negative");
        }

        return configuration;
    }

}
