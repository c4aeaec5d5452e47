/*
 * Formats one byte as two lowercase hex digits, e.g. 10 as 0a.
 */
package com.pritario.feature.internetsecurity.webprotection

object ByteToHexFunction : Function1<Byte, CharSequence> {
    override fun invoke(value: Byte): CharSequence {
        return String.format("%02x", value)
    }
}
