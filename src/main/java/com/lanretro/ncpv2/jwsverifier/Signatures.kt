/*
 * Holds one JWS signature entry; the JSON keys match the property names.
 */
package com.lanretro.ncpv2.jwsverifier

import kotlinx.serialization.Serializable

@Serializable
data class Signatures(
        var `protected`: String,
        var signature: String,
        var header: UnProtectedHeader?
)
