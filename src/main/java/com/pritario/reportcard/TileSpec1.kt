/*
 * Serializable tile spec with a required title and description, passing "TileSpec1" to BaseSpec.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class TileSpec1(
    val title: String,
    val description: String,
): BaseSpec("TileSpec1")
