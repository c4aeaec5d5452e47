package com.lanretro.ncpv2.bridge

/**
 * HTTP requests made for the page; answers are JSON bridge responses.
 */
interface NetworkApi {
    fun request(parameters: String): String
    fun request(parameters: String, callback: BridgeCallback)
}
