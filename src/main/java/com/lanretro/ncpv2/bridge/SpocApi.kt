package com.lanretro.ncpv2.bridge

/**
 * SPOC push registrations made by the page.
 */
interface SpocApi {
    fun register(parameters: String): String
    fun unregister(parameters: String): String
    fun register(parameters: String, callback: BridgeCallback)
    fun unregister(parameters: String, callback: BridgeCallback)
}
