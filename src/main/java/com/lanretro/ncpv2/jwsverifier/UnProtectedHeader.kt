/*
 * Carries the unprotected header's encTS field as a JSON string.
 */
package com.lanretro.ncpv2.jwsverifier

import kotlinx.serialization.Serializable

@Serializable
data class UnProtectedHeader(var encTS: String)
