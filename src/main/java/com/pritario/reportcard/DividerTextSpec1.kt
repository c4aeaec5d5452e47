/*
 * Divider spec carrying one text1 string, tagged "DividerTextSpec1" through BaseSpec's spec.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
data class DividerTextSpec1(
    val text1: String
) : BaseSpec("DividerTextSpec1")
