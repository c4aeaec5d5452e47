/*
 * Serializable pair of a URL and its action, kept as raw text.
 */
package com.pritario.smsmessagescanner

import kotlinx.serialization.Serializable

@Serializable
data class MessageFilterUrlReputation(
    val url: String,
    val action: String,
)
