/*
 * Carries the telemetry server name, path and throttle limits, decoded by kotlinx.serialization
 * from the snake_case keys set by @SerialName.
 */
package com.pritario.staplerclassifiers.telemetry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so all four keys must be present when decoding.
 */
@Serializable
data class TelemetryConfiguration(
    @SerialName("server_name")
    val serverName: String,
    @SerialName("server_path")
    val serverPath: String,
    @SerialName("throttle_time_interval")
    val throttleTimeInSeconds : Int,
    @SerialName("threshold_size_in_bytes")
    val throttleSizeInBytes: Int
)
