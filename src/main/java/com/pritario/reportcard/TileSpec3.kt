/*
 * Holds four strings for one tile, serialized by kotlinx.serialization.
 */
package com.pritario.reportcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both primary action fields use snake_case keys when encoded.
 */
@Serializable
data class TileSpec3(
    val description: String,
    @SerialName("primary_action_name")
    val primaryActionName: String,
    @SerialName("primary_action_alignment")
    val primaryActionAligment: String,
    val cta: String
) : BaseSpec("TileSpec3")
