/*
 * Decoded ARP spoofing settings; captive_url has no default, so input lacking it fails to decode.
 */
package com.pritario.staplerclassifiers.networkdetections.arpspoofing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ARPSpoofingConfiguration(
    @SerialName("captive_url")
    val captiveUrl: String
)
