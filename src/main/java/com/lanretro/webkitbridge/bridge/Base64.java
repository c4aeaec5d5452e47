package com.lanretro.webkitbridge.bridge;

import java.io.ByteArrayOutputStream;

/**
 * Encoder and decoder for the 64-symbol alphabet in mMap, with '=' padding; neither method checks
 * its arguments, so a null input throws NullPointerException.
 */
class Base64 {

    private static char[] mMap;

    static {
        // Index order sets each symbol's value: 'A'-'Z' take 0-25, 'a'-'z' 26-51, '0'-'9' 52-61,
        // '+' is 62 and '/' is 63.
        mMap = new char[64];
        int idx = 0;

        char i;
        for (i = 65; i <= 'Z';) {
            mMap[idx++] = i++;
        }

        for (i = 97; i <= 'z';) {
            mMap[idx++] = i++;
        }

        for (i = 48; i <= '9';) {
            mMap[idx++] = i++;
        }

        mMap[idx++] = '+';
        mMap[idx++] = '/';

    }

    /**
     * {@code Base64} should not be instantiated.
     */
    private Base64() {
        super();
    }

    /**
     * Encode raw bytes to Base64 string. {@code encode(s, 0, s.length)} is equivalent to
     * {@code encode(s)}.
     *
     * @param bytes
     *            to encode.
     * @return encoded string.
     */
    static String encode(final byte[] bytes) {
        return encode(bytes, 0, bytes.length);
    }

    /**
     * Encode raw bytes to Base64 string.
     *
     * <p>
     * Binary data is encoded in printable characters. '=' is used as a suffix padding.
     * </p>
     *
     * <p>
     * 'Following 64 digits' refer to the "A" to "Z", "a" to "z", "0" to "9", "+", and "/" signs
     * total of 64 characters.
     * </p>
     *
     * @param bytes
     *            to encode.
     * @param offset
     *            offset into the array to start from.
     * @param length
     *            of bytes to encode
     * @return encoded string.
     */
    static String encode(final byte[] bytes, final int offset, final int length) {
        StringBuilder stringBuilder = new StringBuilder();
        final int end = offset + length;

        // Each pass consumes up to three bytes and emits four symbols; the i += 2 at the bottom
        // together with the loop's i++ advances by three.
        for (int i = offset; i < end; i++) {
            // (byte[i] & 0xfc)>>2 is the first sextet respect to byte[i].
            stringBuilder.append(mMap[unsignedByteToInt(bytes[i]) >> 2]);

            if (i + 1 < end) {
                int idx = ((unsignedByteToInt(bytes[i]) & 0x3) << 4)// lower 2-bit of byte[i]
                        | ((unsignedByteToInt(bytes[i + 1]) & 0xf0) >> 4); // higher 4-bit
                // of byte[i+1]
                stringBuilder.append(mMap[idx]);
            } else {
                // A single trailing byte yields two symbols plus "==". For example, byte 0x4D
                // gives indices 19 and 16, so "TQ==".
                stringBuilder.append(mMap[((bytes[i] & 0x3) << 4)]);
                stringBuilder.append("==");
                break;
            }

            if (i + 2 < end) {
                int idx = ((unsignedByteToInt(bytes[i + 1]) & 0xf) << 2)// lower 4-bit of
                        // byte[i+1]
                        | (((unsignedByteToInt(bytes[i + 2]) & 0xc0) >> 6)); // higher 2-bit of
                // byte[i+2]

                stringBuilder.append(mMap[idx]);
                idx = (unsignedByteToInt((bytes[i + 2])) & 0x3f);
                stringBuilder.append(mMap[idx]);
            } else {
                // Two trailing bytes yield three symbols plus "=". The value is at most 60, so the
                // byte cast stays positive.
                byte ch = (byte) ((bytes[i + 1] & 0xf) << 2);
                stringBuilder.append(mMap[ch]);
                stringBuilder.append("=");
                break;
            }
            i = i + 2;
        }

        return stringBuilder.toString();
    }

    /**
     * Decode Base64 string to raw bytes
     *
     * @param string
     *            to decode.
     * @return raw bytes.
     * @throws Base64DecodingException
     */
    static byte[] decode(final String string) throws Base64DecodingException {
        ByteArrayOutputStream baos;

        // Only padded input is accepted; a length that is not a multiple of four is rejected
        // before any decoding.
        if (0 != (string.length() % 4)) {
            throw new Base64DecodingException();
        }

        baos = new ByteArrayOutputStream();

        for (int i = 0; i < string.length(); i = i + 4) {
            /* four characters -> three bytes */

            // find the four characters.
            char first;
            char second;
            char third;
            char forth;
            byte firstResult;
            byte secondResult;
            byte thirdResult;

            first = string.charAt(i);
            second = string.charAt(i + 1);
            third = string.charAt(i + 2);
            forth = string.charAt(i + 3);

            // findChar returns -1 for '=', so a padded position never adds bits, because decoding
            // stops at the first '='.
            firstResult = findChar(first);
            secondResult = findChar(second);
            thirdResult = findChar(third);

            // write the result to bytearray output stream
            baos.write((firstResult << 2) | ((secondResult & 0x30) >> 4));
            // '=' in the third position ends the input after one byte, and in the fourth position
            // after two. Any group after a padded one is never read.
            if (third == '=') {
                break;
            } else {
                baos.write((byte) ((secondResult << 4) | ((thirdResult & 0x3C) >> 2)));
            }

            if (forth == '=') {
                break;
            } else {
                baos.write((byte) (((thirdResult & 0x3) << 6) | findChar(forth)));
            }

        }

        return baos.toByteArray();
    }

    /**
     * Linear search of mMap returns the symbol's value 0-63, or -1 for '='. Any other character
     * throws.
     */
    private static byte findChar(final char ch) throws Base64DecodingException {

        byte b = -1;
        if (ch != '=') {
            for (int j = 0; j < 64; j++) {
                if (mMap[j] == ch) {
                    b = (byte) j;
                    break;
                }
            }
            if (b < 0) {
                throw new Base64DecodingException();
            }
        }
        return b;
    }

    private static int unsignedByteToInt(byte b) {
        return (int) b & 0xFF;
    }

    static class Base64DecodingException extends Exception {
    }
}
