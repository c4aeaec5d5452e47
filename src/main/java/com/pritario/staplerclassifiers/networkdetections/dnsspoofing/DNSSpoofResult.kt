/*
 * Pairs a domain name with the IP address it resolved to.
 */
package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

import kotlinx.serialization.Serializable

@Serializable
internal data class DNSSpoofResult(var domainName: String, var resolvedIP: String)
