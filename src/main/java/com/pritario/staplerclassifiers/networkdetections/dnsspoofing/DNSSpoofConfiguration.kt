/*
 * Holds the DNS spoof settings decoded from JSON: a captive URL and one DNSSpoofConfigInfo for
 * each entry under "config_info".
 */
package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DNSSpoofConfiguration(
    @SerialName("captive_url")
    val captiveUrl: String,
    @SerialName("config_info")
    val configInfos: List<DNSSpoofConfigInfo>
)
