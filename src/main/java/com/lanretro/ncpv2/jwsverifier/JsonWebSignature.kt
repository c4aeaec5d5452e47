package com.lanretro.ncpv2.jwsverifier

import kotlinx.serialization.Serializable

/**
 * JWS in JSON serialization form.
 * PAYLOAD
 * base64url encoded JSON object mapping package file paths to their SHA-256 hashes
 * SIGNATURES
 * each entry holds a base64url encoded protected header carrying the x5c certificate chain,
 * and the signature over "protected.payload"
 * The public key of the first certificate is used to verify the signature
 */

@Serializable
data class JsonWebSignature (
    var payload: String,
    var signatures: Array<Signatures>
)
