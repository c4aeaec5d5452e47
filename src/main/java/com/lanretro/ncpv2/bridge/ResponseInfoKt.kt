package com.lanretro.ncpv2.bridge

/**
 * The JSON answer of a network request.
 */
internal fun NetworkApiImpl.ResponseInfo.toJson(): String =
    json.encodeToString(NetworkApiImpl.ResponseInfo.serializer(), this)

/**
 * The JSON answer of a request that failed with [e]: a failure status and the error's message.
 */
internal fun NetworkApiImpl.ResponseInfo.toJson(e: Exception): String {
    status = BridgeResponse.FAIL.status
    nativeErrorCode = e.message
    return toJson()
}
