package com.pritario.reportcard

import kotlinx.serialization.Serializable

/**
 * A titled section of a feature's card that opens to show its child specs.
 */
@Serializable
data class ExpandableSpec(
    val title: String,
    val expanded: Boolean,
    val children: List<BaseSpec>
) : BaseSpec("ExpandableSpec") {
    companion object {
        /** The same section as internet security's card names it: collapsed is the opposite of expanded. */
        operator fun invoke(cardTitle: String, collapsed: Boolean, infoArea: List<BaseSpec>) =
            ExpandableSpec(cardTitle, !collapsed, infoArea)
    }
}
