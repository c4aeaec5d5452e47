package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

import kotlinx.serialization.json.JsonBuilder

/**
 * Empty builder block for the JSON used by the DNS spoof detection telemetry; keeps all defaults.
 */
object DNSSpoofTaskSetDetectionSpecificTelemetryJsonPayload1 : (JsonBuilder) -> Unit {
    /**
     * Adds nothing, so the serializer keeps every default setting.
     */
    override fun invoke(telemetry: JsonBuilder) {
    }
}
