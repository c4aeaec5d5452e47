/*
 * Serializable holder for a list of per-URL reputations, read from the "url_reputation" key.
 */
package com.pritario.smsmessagescanner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageFilterResponse(
    @SerialName("url_reputation")
    val urlReputationList: List<MessageFilterUrlReputation>
)
