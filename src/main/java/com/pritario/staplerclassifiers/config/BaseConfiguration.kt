/*
 * Serializable per-classifier settings with snake_case JSON names; only run_detection is required,
 * the rest default to off or rollout 100.
 */
package com.pritario.staplerclassifiers.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseConfiguration(
    @SerialName("run_detection") val runDetection: Boolean,
    @SerialName("send_telemetry") val sendTelemetry: Boolean = false,
    @SerialName("report_detection") val reportDetection: Boolean = false,
    @SerialName("rollout_percentage") val rolloutPercentage: Int = 100
)
