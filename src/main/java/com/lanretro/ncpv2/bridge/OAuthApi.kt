package com.lanretro.ncpv2.bridge

/**
 * Access tokens handed to the page by the product's provider.
 */
interface OAuthApi {
    fun getSersAccessToken(): String
    fun getSsoAccessToken(): String
    fun getSersAccessToken(callback: BridgeCallback)
    fun getSsoAccessToken(callback: BridgeCallback)
}
