package com.lanretro.constraintsscheduler;

/**
 * Constraint builder class to build basic constraint.
 */
public final class ConstraintBuilder {
    // Relative time to apply this constraint.
    final long delay;
    int flags;

    int batteryLevel;

    /**
     * ConstraintBuilder
     *
     * @param time - Relative time to apply this constraint.
     */
    public ConstraintBuilder(long time) {
        delay = time;
    }

    /**
     * Replaces every flag bit, including any set earlier by requiresBatteryLevel() or
     * allowWhileCharging(), so call it before those.
     */
    final ConstraintBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Requires a minimum battery level of {@code level} to apply the constraint.
     */
    public final ConstraintBuilder requiresBatteryLevel(int level) {
        this.batteryLevel = level;
        // battery level flag
        flags |= 2;
        return this;
    }

    /**
     * Requires to apply the constraint even while charging.
     *
     * Note: this must be along with requiresBatteryLevel()
     */
    public final ConstraintBuilder allowWhileCharging() {
        // allow while charging flag
        flags |= 4;
        return this;
    }

    /**
     * Builds the constraint configuration.
     */
    public final JobConfig build() {
        JobConfig config = new JobConfig(this);
        // config.getStartTime() is checked rather than the field here, so negative relative times
        // are rejected only at build time, not in the constructor.
        if (config.getStartTime() < 0) {
            throw new CSIllegalArgumentException("Relative time to apply this constraint"
                    + " cannot be negative");
        }

        // flags: 1 = requires charging, 2 = battery level, 4 = allow while charging
        if ((config.hasFlags(1)
                && config.hasFlags(4))
            ||
                (!config.hasFlags(2)
                && config.hasFlags(4))) {
            throw new CSIllegalArgumentException(
                    "allowWhileCharging() can only be associated with minimum battery level i"
                            + ".e. requiresBatteryLevel(). Also, allowWhileCharging() and "
                            + "requiresCharging() cannot be specified together");
        }

        return config;
    }
}
