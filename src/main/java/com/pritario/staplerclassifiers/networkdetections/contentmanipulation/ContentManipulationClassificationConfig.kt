/*
 * Holds one content manipulation classification decoded from configuration, with snake_case keys
 * mapped onto the properties.
 */
package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * classification, the display name, injected_regexes, risk and type must be present; the rest
 * default to an empty list, zero percentages and beta false, and only beta can change after
 * decoding.
 */
@Serializable
data class ContentManipulationClassificationConfig(
    val classification: String,
    @SerialName("classification_display_name")
    val classificationDisplayName: String,
    @SerialName("injected_regexes")
    val injectedRegexes: List<String>,
    @SerialName("injected_code")
    val injectedCode: List<Map<String, String>> = emptyList(),
    @SerialName("regex_similarity_percentage")
    val regexSimilarityPercentage: Int = 0,
    val risk: String,
    val type: String,
    var beta: Boolean = false,
    @SerialName("url_similarity_percentage")
    val urlSimilarityPercentage: Int = 0
)
