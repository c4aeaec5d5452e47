/*
 * Serializable result record of a content-manipulation check.
 */
package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import kotlinx.serialization.Serializable

/**
 * Only errorCode is required; missing fields fall back to severity "none" and null maps or lists.
 */
@Serializable
data class ContentManipulationPayload(
    val errorCode: Int,
    val severity: String = "none",
    val visitedPages: Map<String, String>? = null,
    val classification: List<String>? = null,
    val classificationDisplayName: List<String>? = null,
    val similarClassification: List<String>? = null,
)
