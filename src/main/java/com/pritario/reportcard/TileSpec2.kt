/*
 * Holds five strings for one tile, encoded and decoded by kotlinx.serialization.
 */
package com.pritario.reportcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passes the fixed string TileSpec2 to BaseSpec.
 */
@Serializable
data class TileSpec2(
    val title: String,
    val icon: String,
    val description: String,
    @SerialName("primary_action_name")
    val primaryActionName: String,
    val cta: String
) : BaseSpec("TileSpec2")
