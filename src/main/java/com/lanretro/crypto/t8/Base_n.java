/*
 * Gives static entry points for converting between ints or longs and digit text in radix 10, 16,
 * 24, 26, 34, 36 and 64. Each method calls the matching static method of a Base class directly,
 * with no reflection. The overloads that take only a string pass the range 0 to s.length(). The
 * class holds no state and cannot be instantiated.
 */
package com.lanretro.crypto.t8;

import com.lanretro.drm.t8.Base10;
import com.lanretro.drm.t8.Base16;
import com.lanretro.drm.t8.Base24;
import com.lanretro.drm.t8.Base26;
import com.lanretro.drm.t8.Base34;
import com.lanretro.drm.t8.Base36;

public class Base_n
{
    /**
     * These lengths match the digit count of the largest unsigned value: 2^32−1 = 4294967295 has
     * 10 decimal digits and 8 hex digits, 36^6 = 2176782336 is below 2^32 so radix 36 needs 7
     * digits, and 2^64−1 = 18446744073709551615 has 20 decimal digits.
     */
    public static final int UI32_MAX_CAP_LEN = 7;
    public static final int UI32_MAX_B24_LEN = 7;
    public static final int UI32_MAX_HEX_LEN = 8;
    public static final int UI32_MAX_B34_LEN = 7;
    public static final int UI32_MAX_B36_LEN = 7;
    /**
     * Read from Base64 in this package rather than written as a literal.
     */
    public static final int UI32_MAX_B64_LEN = Base64.UI32_MAX_LEN;
    public static final int UI32_MAX_DEC_LEN = 10;
    public static final int UI32_MAX_NUM_LEN = 10;
    public static final int UI64_MAX_DEC_LEN = 20;
    public static final int UI64_MAX_NUM_LEN = 20;

    /**
     * Package-private and always throwing, so any attempt to construct, including from a subclass
     * or by reflection, fails.
     */
    Base_n()
    {
        throw new UnsupportedOperationException("Base_n doesn't support instantiation");
    }

    /**
     * Parses the whole string; a null s throws NullPointerException at s.length().
     */
    public static int dectoi(String s)
    {
        return Base10.btoi(s, 0, s.length());
    }

    /**
     * Converts the span bounded by i and j; checking those bounds is left to Base10.
     */
    public static int dectoi(String s, int i, int j)
    {
        return Base10.btoi(s, i, j);
    }

    public static int dectoi(byte buf[], int i, int j)
    {
        return Base10.btoi(buf, i, j);
    }

    public static String itodec(int i)
    {
        return Base10.itob(i);
    }

    public static byte[] itodec(byte buf[], int i, int j, int k)
    {
        return Base10.itob(buf, i, j, k);
    }

    /**
     * Long conversion is offered here only for radix 10 and 64.
     */
    public static byte[] ltodec(byte buf[], int i, int j, long l)
    {
        return Base10.ltob(buf, i, j, l);
    }

    public static int hextoi(String s)
    {
        return Base16.btoi(s, 0, s.length());
    }

    public static int hextoi(String s, int i, int j)
    {
        return Base16.btoi(s, i, j);
    }

    public static int hextoi(byte buf[], int i, int j)
    {
        return Base16.btoi(buf, i, j);
    }

    public static String itohex(int i)
    {
        return Base16.itob(i);
    }

    public static byte[] itohex(byte buf[], int i, int j, int k)
    {
        return Base16.itob(buf, i, j, k);
    }

    public static int b24toi(String s)
    {
        return Base24.btoi(s, 0, s.length());
    }

    public static int b24toi(String s, int i, int j)
    {
        return Base24.btoi(s, i, j);
    }

    public static int b24toi(byte buf[], int i, int j)
    {
        return Base24.btoi(buf, i, j);
    }

    public static String itob24(int i)
    {
        return Base24.itob(i);
    }

    public static byte[] itob24(byte buf[], int i, int j, int k)
    {
        return Base24.itob(buf, i, j, k);
    }

    /**
     * The cap-named methods route to Base26.
     */
    public static int captoi(String s)
    {
        return Base26.btoi(s, 0, s.length());
    }

    public static int captoi(String s, int i, int j)
    {
        return Base26.btoi(s, i, j);
    }

    public static int captoi(byte buf[], int i, int j)
    {
        return Base26.btoi(buf, i, j);
    }

    public static String itocap(int i)
    {
        return Base26.itob(i);
    }

    public static byte[] itocap(byte buf[], int i, int j, int k)
    {
        return Base26.itob(buf, i, j, k);
    }

    public static int b34toi(String s)
    {
        return Base34.btoi(s, 0, s.length());
    }

    public static int b34toi(String s, int i, int j)
    {
        return Base34.btoi(s, i, j);
    }

    public static int b34toi(byte buf[], int i, int j)
    {
        return Base34.btoi(buf, i, j);
    }

    public static String itob34(int i)
    {
        return Base34.itob(i);
    }

    public static byte[] itob34(byte buf[], int i, int j, int k)
    {
        return Base34.itob(buf, i, j, k);
    }

    public static int b36toi(String s)
    {
        return Base36.btoi(s, 0, s.length());
    }

    public static int b36toi(String s, int i, int j)
    {
        return Base36.btoi(s, i, j);
    }

    public static int b36toi(byte buf[], int i, int j)
    {
        return Base36.btoi(buf, i, j);
    }

    public static String itob36(int i)
    {
        return Base36.itob(i);
    }

    public static byte[] itob36(byte buf[], int i, int j, int k)
    {
        return Base36.itob(buf, i, j, k);
    }

    /**
     * Base64 here is the class in this package, since unlike the other radices it is not imported
     * from com.lanretro.drm.t8.
     */
    public static int b64toi(String s)
    {
        return Base64.btoi(s, 0, s.length());
    }

    public static int b64toi(String s, int i, int j)
    {
        return Base64.btoi(s, i, j);
    }

    public static int b64toi(byte buf[], int i, int j)
    {
        return Base64.btoi(buf, i, j);
    }

    public static String itob64(int i)
    {
        return Base64.itob(i);
    }

    public static byte[] itob64(byte buf[], int i, int j, int k)
    {
        return Base64.itob(buf, i, j, k);
    }

    public static byte[] ltob64(byte buf[], int i, int j, long l)
    {
        return Base64.ltob(buf, i, j, l);
    }

    /**
     * Passes the buffer, an int and a caller-supplied parts array to Base64.btoi3 and returns
     * whatever array that method returns.
     */
    public static int[] b64toi3(byte buf[], int i, int parts[])
    {
        return Base64.btoi3(buf, i, parts);
    }

    /**
     * Forwards the buffer and four ints to Base64.i3tob, the counterpart of btoi3, and returns its
     * array.
     */
    public static byte[] i3tob64(byte buf[], int i, int j, int k, int l)
    {
        return Base64.i3tob(buf, i, j, k, l);
    }
}
