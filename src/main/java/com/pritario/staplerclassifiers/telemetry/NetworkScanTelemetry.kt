package com.pritario.staplerclassifiers.telemetry

import kotlinx.serialization.Serializable

/**
 * Telemetry record of a single network scan, serialized to JSON.
 */
@Serializable
internal data class NetworkScanTelemetry(
    val version: Int? = null,
    val startDate: Long,
    val endDate: Long,
    val appBundleId: String,
    val captiveStatus: String,
    var externalIp: String? = null,
    val machineId: String,
    val osVersion: String,
    val os: String,
    val id: String,
    val appVersion: String,
    var ssid: String? = null,
    var bssid: String? = null,
    val configurationVersion: Int,
    val appBuildVersion: String,
    val alerts: List<String>,
    val detectionTelemetry: List<DetectionTelemetry>,
    val networkInterfaces: List<String>? = null,
    val nortonVPNEnabled: Boolean? = null,
    val securityStatus: String
)
