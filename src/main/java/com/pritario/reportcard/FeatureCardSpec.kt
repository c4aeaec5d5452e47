package com.pritario.reportcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The card a feature adds to the report: its id, a description and the specs shown in it.
 */
@Serializable
data class FeatureCardSpec(
    @SerialName("card_id") val cardId: String,
    val description: String = "",
    val specs: List<BaseSpec> = emptyList()
)
