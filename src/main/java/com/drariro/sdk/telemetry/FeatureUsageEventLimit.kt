package com.drariro.sdk.telemetry

/**
 * No explicit values are given, so ordinal order follows declaration order and adding entries in
 * the middle shifts it.
 */
enum class FeatureUsageEventLimit{
    /**
     * No limit to the amount of times data for this feature usage can be recorded
     */
    None,

    /**
     * Data for this feature usage can be recorded only once a day
     */
    Daily,

    /**
     * Data for this feature usage can be recorded only one time
     */
    Once
}
