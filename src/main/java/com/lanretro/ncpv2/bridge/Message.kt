package com.lanretro.ncpv2.bridge

import kotlinx.serialization.Serializable

/**
 * A message as the page hands it to onNewMessage and onMessageStateChange.
 */
@Serializable
data class Message(
    val id: String,
    val severity: String,
    val createTimestamp: Long,
    val expirationTimestamp: Long,
    val title: String,
    var state: String,
    var contentLocation: String
)
