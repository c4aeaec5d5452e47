package com.pritario.staplerclassifiers.telemetry

import kotlinx.serialization.json.JsonBuilder

/**
 * Empty configuration block for the JSON format used when loading persisted telemetry.
 */
object LoadPersistedTelemetryLambda :
    Function1<JsonBuilder, Unit> {
    /**
     * Leaves every JsonBuilder setting at its default, so loading uses the library's standard JSON
     * options.
     */
    override fun invoke(builder: JsonBuilder) {
    }
}
