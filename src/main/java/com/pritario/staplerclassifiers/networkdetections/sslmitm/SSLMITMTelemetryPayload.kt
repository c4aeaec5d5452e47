package com.pritario.staplerclassifiers.networkdetections.sslmitm

import kotlinx.serialization.Serializable

/**
 * Represents the telemetry payload used in the SSLMITM task.
 * This class represents the structure of data that is sent as part of telemetry for SSL detection
 * tasks.
 *
 * @property certChain List of String objects representing certificates
 */
@Serializable
internal data class SSLMITMTelemetryPayload internal constructor(
    val certChain: List<String>,
)
