package com.lanretro.feature.psl;

/**
 * Possible statuses for a feature.
 */
public enum FeatureConfig$FeatureStatus {
    /**
     * The feature is visible and enabled
     */
    ENABLED(0),

    /**
     * The feature is visible but disabled
     */
    DISABLED(1),

    /**
     * The feature is hidden completely
     */
    HIDDEN(2);

    /**
     * This number is what gets persisted in preferences, so existing values must stay stable.
     */
    private final int value;

    FeatureConfig$FeatureStatus(int value) {
        this.value = value;
    }

    int getValue() {
        return this.value;
    }

    public boolean equalsByValue(int val) {
        return this.value == val;
    }
}
