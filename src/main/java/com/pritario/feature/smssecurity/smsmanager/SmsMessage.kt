/*
 * Holds one SMS's address, date and body as serializable strings.
 */
package com.pritario.feature.smssecurity.smsmanager

import kotlinx.serialization.Serializable

@Serializable
data class SmsMessage(val address: String, val date: String, val body: String)
