package com.drariro.sdk.telemetry

/**
 * Each entry carries an explicit id rather than relying on ordinal, so the gaps between values are
 * intentional and ids must stay stable.
 */
enum class FeatureIdentifier(val id: Int) {
    /**
     * Determines if the application is still alive and running
     */
    Heartbeat(0),

    LicenseRenewalNotification(7),

    BillingErrorNotification(8),

    KillSwitch(12),

    LicenseRenewalInAppMessage(14),

    BillingErrorInAppMessage(15),

    LicenseState(16);
}
