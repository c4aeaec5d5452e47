package com.drariro.sdk.telemetry

/**
 * Codes start at 1 and are stored explicitly, so reordering entries does not change the emitted
 * value.
 */
enum class FeatureUsageCode(val code: Int) {

    /**
     * The feature was requested and information was provided
     */
    InfoRequested(1),

    /**
     * The current state of the application
     */
    StateUpdated(2),

    /**
     * The feature is starting to be used
     */
    UsageStarted(3),

    /**
     * The feature has finished being used
     */
    UsageCompleted(4),

    /**
     * The feature was unable to be started
     */
    StartFailure(5),

    /**
     * The feature is currently being used
     */
    InUse(6)
}
