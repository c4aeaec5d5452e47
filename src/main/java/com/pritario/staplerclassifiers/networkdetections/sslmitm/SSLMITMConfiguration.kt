/*
 * Configuration read under the task's key: the probe URL, the captive-portal URL, and the accepted
 * Base64 public keys.
 */
package com.pritario.staplerclassifiers.networkdetections.sslmitm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SSLMITMConfiguration(
    val url: String,
    @SerialName("captive_url") val captiveUrl: String,
    @SerialName("whitelisted_public_keys") val whitelistedPublicKeys: List<String>,
)
