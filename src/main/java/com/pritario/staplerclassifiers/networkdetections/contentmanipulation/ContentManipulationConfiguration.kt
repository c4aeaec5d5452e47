/*
 * Settings for content-manipulation checks: resources, classification rules and a captive URL,
 * decoded from snake_case JSON keys via @SerialName.
 */
package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class ContentManipulationConfiguration(
    val resources: List<ContentManipulationResource>,
    @SerialName("classification_config")
    val classificationConfig: List<ContentManipulationClassificationConfig>,
    @SerialName("captive_url")
    val captiveUrl: String
)
