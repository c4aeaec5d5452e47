package com.drariro.sdk.telemetry

/**
 * The module number is a fixed identifier attached to every event of this type.
 */
enum class TelemetryEventType(val module: Int) {

    /**
     * Telemetry module identifier
     * Used for the FeatureUsage event type
     */
    FeatureUsage(24713)
}
