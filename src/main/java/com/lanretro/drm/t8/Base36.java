package com.lanretro.drm.t8;

/**
 * assumes 0<=(i&0xffffffffL)<=xffffffff
 */
public class Base36 {
	public final static char	SPEC = '^';
	public final static int		BASE = 36;
	public final static int		MIN_MSD = 0;
	public final static double	LOG2 = 5.16992500145D;
	public final static int[]   MSB = new int[] {5,10,15,20,25,31,31,31,31,31};
	public final static long[]  MOD = new long[] {
		   BASE  - 1,      BASE*BASE  - 1,           BASE*BASE*BASE  - 1,
		   BASE*BASE*BASE*BASE  - 1,      BASE*BASE*BASE*BASE*BASE - 1,    2176782335L,
		   0xffffffffL,  0xffffffffL,  0xffffffffL, 0xffffffffL
	};
	public final static int MAX_MSD4MAX_LEN = 0;
	public final static int UI32_MAX_LEN = 7;
	
	Base36() {
		throw new UnsupportedOperationException("Base36 doesn't support instantiation");
	}

	/**
	 * valid Base36 digit, in [0-9A-Z].
	 */
	public static boolean chk(final int i) {
		return (i >= '0' && i <= '9') || (i >= 'A' && i <= 'Z');
	}

	/**
	 * converts a Base36 numeric string to decimal integer.
	 * 
	 * @param s
	 *            String a String, valued as Base36 number
	 * @return int 
	 */
	public static int btoi(final String s) {
		return btoi(s, 0, s.length());
	}

	/**
	 * converts a Base36 numeric substring to decimal integer.
	 * stops when max MAX-length of <code>s.length()</code> reached or
	 * if character is not a valid radix-36 digit.
	 * 
	 * @param s
	 *            String-number
	 * @param o
	 *            int Offset
	 * @param max
	 *            int MAX length
	 * @return int
	 */
	public static int btoi(final String s, int o, final int max) {
		int j = s.length(), r = 0;
		// The end is the smaller of the string length and o+max, so max may exceed the remaining
		// text.
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = (int)(s.charAt(o++) - '0');
			if (a < 0) return r;
			if (a > 9) {
				a -= 7;
				// After subtracting 7, 'A'..'Z' become 10..35; any character above 'Z', including
				// lower case, ends the number.
				if (a > 35) return r;
			}
			// r*36 as (r<<2)+(r<<5); e.g. "1Z" gives 36+35 = 71.
			r = (r<<2) + (r<<5) + a;
		}
		return r;
	}

	/**
	 * <P>
	 * converts a Base36 numeric substring to decimal integer.
	 * </P>
	 * <P>
	 * stops when MAX-length of <code>s.length</code> reached or byte
	 * is not a valid radix-36 digit.
	 * </P>
	 * 
	 * @param s
	 *            byte[] number
	 * @param o
	 *            int offset
	 * @param max
	 *            int MAX length
	 * @return int
	 */
	public static int btoi(final byte[] s, int o, final int max) {
		int j = s.length, r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = (int) (s[o++] - '0');
			if (a < 0) return r;
			if (a > 9) {
				a -= 7;
				if (a > 35) return r;
			}
			r = (r<<2) + (r<<5) + a;
		}
		return r;
	}

	/**
	 * converts a decimal numeric to Base36 numeric string,
	 * 
	 * @param i
	 *            int
	 * @return String
	 */
	public static String itob(final int i) {
		int c = (int)((i&0xffffffffL) / 36),
		d = i-(c<<2)-(c<<5) + '0';
		
		StringBuffer r = new StringBuffer(UI32_MAX_LEN);
		for (;;) {
			if (d > '9') d += 7;
			r.insert(0, (char) d);
			if (c > 0) {
				d = c;
				c /= 36;
				d = d-(c<<2)-(c<<5)+'0';
			} else
				break;
		}
		return r.toString();
	}

	
	/**
	 * converts a decimal numeric to Base36 numeric string,
	 * 
	 * @param b byte[] Base36 number
	 * @param o int offset
	 * @param l int capacity
	 * @param i int
	 * @return <code>byte[]</code>
	 */
	public static byte[] itob(final byte[] b, int o, int l, int i) {
		int j =36, c = (int)((i&0xffffffffL) / j),
			d = i-(c<<2)-(c<<5) + '0';
		// Writes exactly l digits ending at o+l-1; leading '0' fill for small values, high digits
		// dropped if l is too small.
		o += --l;
		for (;;) {
			if (d > '9') d += 7;
			b[o--] = (byte) d;
			if (l-- > 0) {
				d = c;
				c /= j;
				d = d-(c<<2)-(c<<5)+'0';
			} else
				break;
		}
		return b;
	}

	/** LSD least significant digit
	 */
	public static char lsd(final int i) {
		int c=(char)('0'+((i&0xffffffffL))%BASE);
		// 7 is the gap from '9'+1 to 'A'.
		return (char)(c>'9' ? c+7 : c);
	}
}
