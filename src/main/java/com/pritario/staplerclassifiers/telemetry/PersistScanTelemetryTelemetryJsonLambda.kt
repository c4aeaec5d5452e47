package com.pritario.staplerclassifiers.telemetry

import kotlinx.serialization.json.JsonBuilder

/**
 * Empty configuration block for the JSON format used when persisting scan telemetry.
 */
object PersistScanTelemetryTelemetryJsonLambda :
    Function1<JsonBuilder, Unit> {
    /**
     * No options are changed here, so persisted telemetry is written with default JSON settings.
     */
    override fun invoke(builder: JsonBuilder) {
    }
}
