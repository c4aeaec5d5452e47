/*
 * Converts bytes to standard Base64 text and back. The static block builds the 64-character
 * alphabet once, and both directions share it. encode reads the input three bytes at a time,
 * writes four characters per group and pads a short last group with '='. decode reverses this four
 * characters at a time and stops at the first padding character. A bad length or an unknown
 * character raises Base64DecodingException.
 */
package com.lanretro.util;

import java.io.ByteArrayOutputStream;

public final class Base64 {
    /**
     * The index is the 6-bit value and the entry is its symbol: 0–25 are 'A'–'Z', 26–51 are
     * 'a'–'z', 52–61 are '0'–'9', 62 is '+' and 63 is '/'.
     */
    private static char[] alphabet = new char[64];
    static {
        // c is the running write index into alphabet, and it ends at 64 after the last entry.
        char c = 0;

        int i;
        for (i = 65; i <= 90; ++i) {
            alphabet[c++] = (char) i;
        }

        for (i = 97; i <= 122; ++i) {
            alphabet[c++] = (char) i;
        }

        for (i = 48; i <= 57; ++i) {
            alphabet[c++] = (char) i;
        }

        alphabet[c++] = '+';
        alphabet[c++] = '/';
    }

    public static String encode(byte[] input) {
        int end = input.length + 0;
        StringBuffer encodedString = new StringBuffer();
        for (int i = 0; i < end; ) {
            //first character in the group: 6 bits
            int character1WithoutSign = input[i] & 0xFF;
            // The top six bits of the first byte, for example 0x4D (77) >> 2 = 19, which gives
            // 'T'.
            encodedString.append(alphabet[(character1WithoutSign >> 2)]);
            // With one byte left, its low two bits become a 6-bit value and two '=' keep the
            // output length a multiple of four, for example 0x4D gives "TQ==".
            if (++i >= end) {
                //appending a 2 in a row = for padding, ignored in decoding
                encodedString.append(alphabet[((character1WithoutSign & 0x3) << 4)]);
                encodedString.append("==");
                break;
            }
            //second 6 bits: last 2 bits of the first byte + first 4 of the second byte
            int character2WithoutSign = input[i] & 0xFF;
            // For example, with bytes 0x4D and 0x61, (0x4D & 3) << 4 = 16 and (0x61 & 0xF0) >> 4 =
            // 6, so pos = 22, which gives 'W'.
            int pos = ((character1WithoutSign & 0x3) << 4) | ((character2WithoutSign & 0xF0) >> 4);
            encodedString.append(alphabet[(pos)]);

            // With a third byte, the low four bits of the second byte join the top two bits of the
            // third, and then the third byte's low six bits follow.
            if (++i < end) {
                int band3WithoutSign = input[i] & 0xFF;
                pos = ((character2WithoutSign & 0xF) << 2) | ((band3WithoutSign & 0xC0) >> 6);
                encodedString.append(alphabet[(pos)]);
                pos = band3WithoutSign & 0x3f;
                encodedString.append(alphabet[(pos)]);
            } else {
                //if 1 padd '='
                byte lastIndex = (byte) ((character2WithoutSign & 0xF) << 2);
                encodedString.append(alphabet[(lastIndex)]);
                encodedString.append("=");
            }

            // Steps past the third byte of the group, so the loop advances three bytes per group.
            ++i;
        }
        return encodedString.toString();
    }

    public static byte[] decode(String encoded) throws Base64DecodingException {
        int i = 0;
        // Rejecting lengths that are not a multiple of four keeps i + 3 in range for every charAt
        // below, and an empty string returns an empty array.
        if (encoded.length() % 4 != 0) {
            throw new Base64DecodingException();
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        while (i < encoded.length()) {
            char c1 = encoded.charAt(i);
            char c2 = encoded.charAt(i + 1);
            char c3 = encoded.charAt(i + 2);
            char c4 = encoded.charAt(i + 3);
            // decodeChar returns -1 for '=', but when c3 is '=' only b1 and b2 are used before the
            // loop stops.
            int b1 = decodeChar(c1);
            int b2 = decodeChar(c2);
            int b3 = decodeChar(c3);
            // OutputStream.write keeps only the low 8 bits, for example 'T' (19) and 'W' (22) give
            // (19 << 2) | (16 >> 4) = 77 = 0x4D.
            result.write((b1 << 2) | ((b2 & 0x30) >> 4));
            // Padding in the third position means the group held one byte, and any characters
            // after it are not read.
            if (c3 == '=') {
                break;
            }
            // The second byte takes the low four bits of b2 and bits 2–5 of b3.
            result.write((byte) ((b2 << 4) | ((b3 & 0x3C) >> 2)));
            if (c4 == '=') {
                break;
            }
            int b4 = decodeChar(c4);
            // The third byte takes the low two bits of b3 and all six bits of b4.
            result.write((byte) ((b3 & 0x03) << 6 | b4));
            i += 4;
        }
        return result.toByteArray();
    }

    /**
     * A linear search of the alphabet: '=' gives -1, a listed character gives its index, and
     * anything else throws.
     */
    private static byte decodeChar(char charToDecode) throws Base64DecodingException{
        if (charToDecode == '=') return -1;
        for (int i = 0; i < 64; i ++) {
            if (alphabet[i] == charToDecode) {
                return (byte) i;
            }
        }
        throw new Base64DecodingException();
    }

    /**
     * Exception which is thrown if the Base64 decoding encounters an error
     */
    public static class Base64DecodingException extends Exception {
    }
}
