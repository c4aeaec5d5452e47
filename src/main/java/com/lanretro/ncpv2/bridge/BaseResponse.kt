/*
 * Shared shape of bridge responses: an integer status and an optional native error code.
 */
package com.lanretro.ncpv2.bridge

interface BaseResponse {
    val status: Int
    val nativeErrorCode: String?
}
