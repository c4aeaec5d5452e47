@file:JvmName("BaseResponseKt")

package com.lanretro.ncpv2.bridge

import kotlinx.serialization.json.Json

/** A new [Json] instance is built on every access. */
val json: Json
    get() = Json { isLenient = true; ignoreUnknownKeys = true }
