/*
 * Holds report data read through kotlinx.serialization; every field has a default, so a missing
 * key yields an empty value, or 30 for the date range.
 */
package com.pritario.reportcard.internal

import com.pritario.reportcard.FeatureCardSpec
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Report(
    var title: String = "",
    var description: String = "",
    @SerialName(value = "date_range")
    var dateRange: Int = 30,
    @SerialName(value = "app_strings")
    var appStrings: Map<String, String> = emptyMap(),
    var features: List<FeatureCardSpec> = emptyList(),
)
