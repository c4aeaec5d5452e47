/*
 * Serializable query that pairs a sender with its message; requests nest it under query.
 */
package com.pritario.smsmessagescanner

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageFilterQueryInfo(
    val sender: String,
    val message: MessageFilterQueryMessage
)
