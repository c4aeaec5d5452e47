/*
 * Serializable telemetry record carrying the network ID under the key networkId.
 */
package com.pritario.staplerclassifiers.networkdetections.arpspoofing

import kotlinx.serialization.Serializable

@Serializable
data class ARPSpoofingTelemetryPayload(
    val networkId: String)
