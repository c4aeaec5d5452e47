/*
 * Declares the product bridge contract, in which every operation takes its parameters as one
 * string and comes in two forms: one hands its outcome to a BridgeCallback, and one returns a
 * String. Response holds the status and native error code required by BaseResponse, plus a map of
 * JSON primitives.
 */
package com.lanretro.ncpv2.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

interface ProductApi {
    
    @Serializable
    data class Response(
        override var status: Int,
        override var nativeErrorCode: String?,
        
        var result: Map<String, JsonPrimitive>?
    ) : BaseResponse
    
    /*
     * Product API
     */
    @Throws(InterruptedException::class)
    fun getProperties(parameters: String, callback: BridgeCallback)
    
    /**
     * Only the two getProperties forms declare InterruptedException, so Java callers must catch it
     * for these alone.
     */
    @Throws(InterruptedException::class)
    fun getProperties(parameters: String): String
    
    fun getSecureProperties(parameters: String, callback: BridgeCallback)
    
    fun getSecureProperties(parameters: String): String
    
    fun setSecureProperty(parameters: String, callback: BridgeCallback)
    
    fun setSecureProperty(parameters: String): String
    
    fun performOperation(parameters: String, callback: BridgeCallback)
    
    fun performOperation(parameters: String): String
    
    fun launchUi(parameters: String, callback: BridgeCallback)
    
    fun launchUi(parameters: String): String
    
    fun loadUrl(parameters: String, callback: BridgeCallback)
    
    fun loadUrl(parameters: String): String
    
    fun loadJavascript(parameters: String, callback: BridgeCallback)
    
    fun loadJavascript(parameters: String): String
}

const val NOT_SUPPORTED: String = "NOT_SUPPORTED"
