/*
 * Serializable holder for the app's version string, sent inside a filter request.
 */
package com.pritario.smsmessagescanner

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageFilterAppInfo(val version: String)
