/*
 * Lists the three outcomes of a DNS spoof check: failed, not detected, or detected.
 */
package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

internal enum class DNSQueryResult {
    DNS_CHECK_FAILED,
    DNS_SPOOF_NOT_DETECTED,
    DNS_SPOOF_DETECTED
}
