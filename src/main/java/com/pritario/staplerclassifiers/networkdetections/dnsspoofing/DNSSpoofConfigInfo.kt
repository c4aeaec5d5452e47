/*
 * Holds one domain's check settings: its name, its reverse-DNS responses and its exclusive IPs.
 * The exclusive IPs default to an empty list when "exclusive_ip" is absent from the JSON.
 */
package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DNSSpoofConfigInfo(
    @SerialName("domain_name")
    val domainName: String,
    @SerialName("reverse_dns_response")
    val reverseDnsResponse: List<String>,
    @SerialName("exclusive_ip")
    val exclusiveIps: List<String> = emptyList()
)
