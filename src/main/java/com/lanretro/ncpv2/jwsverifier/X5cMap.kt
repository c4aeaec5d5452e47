package com.lanretro.ncpv2.jwsverifier

import kotlinx.serialization.Serializable

/**
 * The protected header of a signature: its x5c certificate chain (base64 DER, leaf first).
 */
@Serializable
data class X5cMap(val x5c: Array<String>)
