/*
 * Serializable legend entry whose cta has a default value, so decoding accepts input that omits
 * it.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class LegendSpec2(
    val color: String,
    val title: String,
    val count: Int,
    val cta: String = "",
): BaseSpec("LegendSpec2")
