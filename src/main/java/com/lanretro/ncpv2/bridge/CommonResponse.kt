/*
 * Serializable response carrying status, native error code and result, with defaults 0, null,
 * null.
 */
package com.lanretro.ncpv2.bridge

import kotlinx.serialization.Serializable

@Serializable
data class CommonResponse(
    override var status: Int = 0,
    override var nativeErrorCode: String? = null,
    var result: String? = null
) : BaseResponse
