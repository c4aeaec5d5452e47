/*
 * Static facade that gives each base a named set of conversions that call Base10, Base16, Base24,
 * Base26, Base34, Base36 and Base64 directly, without the reflection used by BaseDesc. The
 * constants give the most digits an unsigned 32-bit value needs in each base, and for decimal also
 * an unsigned 64-bit value. Every family uses the same overload pattern: String parsing takes an
 * end index, with the one-argument form passing buf.length(); byte array parsing takes an offset
 * and a length. Byte-array formatting passes buf, off, len and the value to the Base class and
 * returns its byte array.
 */
package com.lanretro.drm.t8;

public class Base_n {
    /**
     * The constructor is package-private and throws, so even code in the same package cannot
     * create an instance.
     */
    Base_n() { throw new UnsupportedOperationException("Base_n doesn't support instantiation"); }

    // Public APIs, no distinction between DEC and BASE_10
    public static final int UI32_MAX_NUM_LEN = 10;
    /**
     * 2^32 - 1 = 4294967295 has 10 decimal digits, so both the NUM and DEC names hold 10.
     */
    public static final int UI32_MAX_DEC_LEN = 10;

    /**
     * dectoi and itodec are Base10.btoi and Base10.itob under decimal names.
     */
    public static int dectoi(String buf) { return Base10.btoi(buf, 0, buf.length()); }
    public static int dectoi(String buf, int off, int end) { return Base10.btoi(buf, off, end); }
    public static int dectoi(byte[] buf, int off, int len) { return Base10.btoi(buf, off, len); }

    public static String itodec(int r) { return Base10.itob(r); }
    public static byte[] itodec(byte[] buf, int off, int len, int val) { return Base10.itob(buf, off, len, val); }

    public static final int UI64_MAX_NUM_LEN = 20;
    /**
     * 2^64 - 1 = 18446744073709551615 has 20 decimal digits.
     */
    public static final int UI64_MAX_DEC_LEN = 20;

    public static byte[] ltodec(byte[] buf, int off, int len, long val) { return Base10.ltob(buf, off, len, val); }

    // Public APIs for HEX variant, no distinction between HEX and BASE_16
    public static final int UI32_MAX_HEX_LEN = 8;

    public static int hextoi(String buf) { return Base16.btoi(buf, 0, buf.length()); }
    public static int hextoi(String buf, int off, int end) { return Base16.btoi(buf, off, end); }
    public static int hextoi(byte[] buf, int off, int len) { return Base16.btoi(buf, off, len); }

    public static String itohex(int r) { return Base16.itob(r); }
    public static byte[] itohex(byte[] buf, int off, int len, int val) { return Base16.itob(buf, off, len, val); }

    // Public APIs for BASE_24
    public static final int UI32_MAX_B24_LEN = 7;

    public static int b24toi(String buf) { return Base24.btoi(buf, 0, buf.length()); }
    public static int b24toi(String buf, int off, int end) { return Base24.btoi(buf, off, end); }
    public static int b24toi(byte[] buf, int off, int len) { return Base24.btoi(buf, off, len); }

    public static String itob24(int r) { return Base24.itob(r); }
    public static byte[] itob24(byte[] buf, int off, int len, int val) { return Base24.itob(buf, off, len, val); }

    // Public APIs for BASE_26
    public static final int UI32_MAX_CAP_LEN = 7;

    public static int captoi(String buf) { return Base26.btoi(buf, 0, buf.length()); }
    public static int captoi(String buf, int off, int end) { return Base26.btoi(buf, off, end); }
    public static int captoi(byte[] buf, int off, int len) { return Base26.btoi(buf, off, len); }

    public static String itocap(int r) { return Base26.itob(r); }
    public static byte[] itocap(byte[] buf, int off, int len, int val) { return Base26.itob(buf, off, len, val); }

    // Public APIs for BASE_34
    public static final int UI32_MAX_B34_LEN = 7;

    public static int b34toi(String buf) { return Base34.btoi(buf, 0, buf.length()); }
    public static int b34toi(String buf, int off, int end) { return Base34.btoi(buf, off, end); }
    public static int b34toi(byte[] buf, int off, int len) { return Base34.btoi(buf, off, len); }

    public static String itob34(int r) { return Base34.itob(r); }
    public static byte[] itob34(byte[] buf, int off, int len, int val) { return Base34.itob(buf, off, len, val); }

    // Public APIs for BASE_36
    public static final int UI32_MAX_B36_LEN = 7;

    public static int b36toi(String buf) { return Base36.btoi(buf, 0, buf.length()); }
    public static int b36toi(String buf, int off, int end) { return Base36.btoi(buf, off, end); }
    public static int b36toi(byte[] buf, int off, int len) { return Base36.btoi(buf, off, len); }

    public static String itob36(int r) { return Base36.itob(r); }
    public static byte[] itob36(byte[] buf, int off, int len, int val) { return Base36.itob(buf, off, len, val); }

    // Public APIs for BASE_64 variant
    public static final int UI32_MAX_B64_LEN = 6;

    public static int b64toi(String buf) { return Base64.btoi(buf, 0, buf.length()); }
    public static int b64toi(String buf, int off, int end) { return Base64.btoi(buf, off, end); }
    public static int b64toi(byte[] buf, int off, int len) { return Base64.btoi(buf, off, len); }

    public static String itob64(int r) { return Base64.itob(r); }
    public static byte[] itob64(byte[] buf, int off, int len, int val) { return Base64.itob(buf, off, len, val); }

    public static byte[] ltob64(byte[] buf, int off, int len, long val) { return Base64.ltob(buf, off, len, val); }

    public static int[] b64toi3(byte[] buf, int off, int[] eoo) { return Base64.btoi3(buf, off, eoo); }

    public static byte[] i3tob64(byte[] buf, int off, int r1, int r2, int r3) { return Base64.i3tob(buf, off, r1, r2, r3); }
}
