/*
 * Serializable wrapper that holds a message's text, nested under a query's message field.
 */
package com.pritario.smsmessagescanner

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageFilterQueryMessage(val text: String)
