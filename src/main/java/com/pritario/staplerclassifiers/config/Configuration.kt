/*
 * Versioned configuration document mapping each name to a raw JSON object.
 */
package com.pritario.staplerclassifiers.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class Configuration(
    val version: Int,
    val configuration: Map<String, JsonObject>
)
