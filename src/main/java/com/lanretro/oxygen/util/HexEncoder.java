/*
 * Turns a byte array into lowercase hexadecimal text, two characters per byte, with the high
 * nibble first.
 */
package com.lanretro.oxygen.util;

public abstract class HexEncoder {
    static final byte[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static byte[] encodeHex(final byte[] bytes) {
        final int bytesSize = bytes.length;
        // The output is exactly twice the input length, so an empty input yields an empty string.
        final byte[] bytesReturn = new byte[bytesSize << 1];
        int i = 0;

        int j;


        for (j = 0; j < bytesSize; ++j) {
            // Masking before the shift keeps sign-extended negatives in the range 0 to 15. Example
            // for byte -1: 240 & -1 is 240, and 240 >> 4 is 15, giving "f". The low nibble 15 & -1
            // is also 15, so the byte becomes "ff".
            bytesReturn[i++] = HEX_DIGITS[(240 & bytes[j]) >> 4];
            bytesReturn[i++] = HEX_DIGITS[15 & bytes[j]];
        }

        return bytesReturn;
    }

    public static final String toHexString(final byte[] bytes) {
        return new String(encodeHex(bytes));
    }
}
