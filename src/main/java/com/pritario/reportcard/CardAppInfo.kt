/*
 * Serializable card metadata; dateRange and appStrings are read from and written to the snake_case
 * keys date_range and app_strings.
 */
package com.pritario.reportcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardAppInfo(
    val title: String,
    val description: String,
    @SerialName("date_range") val dateRange: Int,
    @SerialName("app_strings") val appStrings: Map<String, String>
)
