/*
 * Base64 helpers; String encoding uses DEFAULT flags with line breaks, ByteArray encoding uses
 * NO_WRAP.
 */
package com.lanretro.ncpv2.bridge

import android.util.Base64

fun String.fromBase64() =
    Base64.decode(this, Base64.DEFAULT)

fun String.toBase64(): String =
    Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

fun ByteArray.toBase64(): String =
    Base64.encodeToString(this, Base64.NO_WRAP)
