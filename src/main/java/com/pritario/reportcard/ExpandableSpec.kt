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
) : BaseSpec("ExpandableSpec")
