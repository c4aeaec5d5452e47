/*
 * Holds one title string, serialized under the key title.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class TileSpec4(
    val title: String
) : BaseSpec("TileSpec4")
