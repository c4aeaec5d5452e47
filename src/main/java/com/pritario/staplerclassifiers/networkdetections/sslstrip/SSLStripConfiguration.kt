package com.pritario.staplerclassifiers.networkdetections.sslstrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields lack defaults, so decoding fails if any key is absent from the configuration.
 */
@Serializable
data class SSLStripConfiguration (

    /***
     * The URL to make the HTTP request to discover SSLStrip
     * */
    @SerialName("url")
    val url: String,

    /***
     * This is the URL that should be redirected to
     * */
    @SerialName("redirect_url")
    val redirectUrl: String,

    @SerialName("captive_url")
    val captiveUrl: String
)
