/*
 * Holds a detection's name with optional JSON telemetry, serializable with kotlinx.serialization.
 */
package com.pritario.staplerclassifiers.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Telemetry may be null; the name is always required.
 */
@Serializable
data class DetectionTelemetry(val name: String, val telemetry: JsonElement?)
