/*
 * Declares ping logging, returning a response string directly or through a callback.
 */
package com.lanretro.ncpv2.bridge

interface PingApi {
    fun logPing(parameters: String): String
    fun logPing(parameters: String, callback: BridgeCallback)
}
