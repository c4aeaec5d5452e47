/*
 * Serializable pie-chart spec whose JSON keys total_count and total_title map to totalCount and
 * totalTitle; totalCount is held as a String, not a number.
 */
package com.pritario.reportcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PieChartSpec(
    @SerialName("total_count") val totalCount: String,
    @SerialName("total_title") val totalTitle: String,
    val data: List<ChartSpecData>,
): BaseSpec("PieChartSpec")
