package com.pritario.staplerclassifiers.networkdetections.suspicioushotspot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required when decoding; the Kotlin name bssidWhitelistURL differs from the
 * serialized key.
 */
@Serializable
data class SuspiciousHotspotConfiguration (

    /***
     * The URL to get a list of suspicious MAC addresses (BSSIDs)
     * */
    @SerialName("url")
    val url: String,

    /* The URL to get a list of exceptions - MAC addresses or BSSIDs that are the same as the suspicious
     * one but trusted
     */
    @SerialName("bssid_exceptions_url")
    val bssidWhitelistURL: String
)
