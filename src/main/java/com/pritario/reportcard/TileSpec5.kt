/*
 * Holds two strings whose serialized keys are text1 and text2.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class TileSpec5(
    val text1: String,
    val text2: String
) : BaseSpec("TileSpec5")
