/*
 * Bar chart spec holding a list of ChartSpecData entries, tagged "BarChartSpec" through BaseSpec.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class BarChartSpec(
    val data: List<ChartSpecData>,

) : BaseSpec("BarChartSpec")
