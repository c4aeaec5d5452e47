package com.lanretro.feature.management.policy;

/**
 * PolicySettings defines the interfaces to handle validation and application of the settings enforced by the enterprise policy.
 */
interface PolicySettings {
    /**
     * Validate the setting value is valid or not.
     */
    boolean validate();

    /**
     * Apply the current setting to the target feature in the device.
     * @param locked true if the setting is locked by the policy.
     */
    boolean apply(boolean locked);
}
