package com.pritario.reportcard

import kotlinx.serialization.Serializable

/**
 * A collapsible section of a feature's card: its title, whether it starts collapsed, and the
 * specs (tiles) shown in it. Written from its callers (the features' report cards).
 */
@Serializable
data class ExpandableSpec(
    val cardTitle: String,
    val collapsed: Boolean,
    val infoArea: List<BaseSpec>,
): BaseSpec("ExpandableSpec")
