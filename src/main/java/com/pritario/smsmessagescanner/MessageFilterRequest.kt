/*
 * Serializable top-level request that bundles a numeric version, the query and the app info.
 */
package com.pritario.smsmessagescanner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The version is stored under the key "_version"; the other fields keep their property names.
 */
@Serializable
internal data class MessageFilterRequest(
    @SerialName("_version") val version: Int,
    val query: MessageFilterQueryInfo,
    val app: MessageFilterAppInfo
)
