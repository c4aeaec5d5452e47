/*
 * Serializable color string and integer count, used as BarChartSpec's data entries.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class ChartSpecData(
    val color: String,
    val count: Int
)
