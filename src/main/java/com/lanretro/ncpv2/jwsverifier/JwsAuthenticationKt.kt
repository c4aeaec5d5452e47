@file:JvmName("JwsAuthenticationKt")

package com.lanretro.ncpv2.jwsverifier

internal const val EXPECTED_CERTS = 2

internal const val MAX_FILE_SIZE = 104857600

//Fallback when the certificate has no signature algorithm name
internal const val SHA2ALGORITHM = "SHA256withRSA"
