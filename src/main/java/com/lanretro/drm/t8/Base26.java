/*
 * Converts between unsigned 32-bit ints and base-26 digits 'A'..'Z', with 'A' as zero. btoi parses
 * a String or byte range and stops at the first non-letter, itob formats into a new String or a
 * fixed-width byte field, and lsd gives only the last digit.
 */
package com.lanretro.drm.t8;

public class Base26 {
	public final static char	SPEC = '@';
	public final static int		BASE = 26;
	public final static int		MIN_MSD = BASE - BASE; /* i.e. 0 */
	public final static double	LOG2 = 4.70043971814D;
	public final static int[]   MSB = new int[] {4,9,14,18,23,28,31,31,31,31};
	public final static long[]  MOD = new long[] {
		25L,          675L,         17575L,
		456975L,      11881375L,    308915775L,
		4294967295L,  4294967295L,  4294967295L, 4294967295L
	};
	public final static int MAX_MSD4MAX_LEN = 12;
	public final static int UI32_MAX_LEN = 7;
	
	Base26() {
		throw new UnsupportedOperationException("Base26 doesn't support instantiation");
	}

	public static boolean chk(final int i) {
		return (i >= 'A' && i <= 'Z');
	}

	public static int btoi(final String s) {
		return btoi(s,0,s.length());
	}

	public static int btoi(final String s, int i, final int l) {
		int j=s.length(), r=0;
		// Ends the scan at offset plus length when that falls inside the input.
		if (j > i + l) j= i + l;
		while (i < j) {
			int k = (int)(s.charAt(i++) - 'A');
			if (k < 0 || k > 25) return r;
			// Multiplies by 26 as 2+8+16 shifts, so "BA" gives 1*26+0 = 26.
			r = ( r << 1 ) + ( r << 3 ) + ( r << 4 ) + k;
		}
		return r;
	}

	public static int btoi(final byte[] s, int i, final int l) {
		int j=s.length, r=0;
		if (j > i + l) j= i + l;
		while (i < j) {
			int k = (int)(s[i++] - 'A');
			if (k < 0 || k > 25) return r;
			r = ( r << 1 ) + ( r << 3 ) + ( r << 4 ) + k;
		}
		return r;
	}

	public static String itob(final int i) {
		int
			a = 26,
			c = (int)((i&0xffffffffL)/a),
			d = i-(c<<1)-(c<<3)-(c<<4)+'A';

		StringBuffer r = new StringBuffer(UI32_MAX_LEN);
		for (;;) {
			r.insert(0,(char)d);
			if (c > 0) {
				d = c;
				c /= a;
				d = d-(c<<1)-(c<<3)-(c<<4)+'A';
			} else
				break;
		}
		return r.toString();
	}

	public static byte[] itob(final byte[] b, int o, int l, int i) {
		int
			a = 26,
			c = (int)((i&0xffffffffL)/a),
			d = i-(c<<1)-(c<<3)-(c<<4)+'A';
		// Fills exactly l digits right to left, padding with 'A' and dropping higher digits.
		o += --l;
		for (;;) {
			b[o--]=(byte)d;
			if (l-- > 0) {
				d = c;
				c /= a;
				d = d-(c<<1)-(c<<3)-(c<<4)+'A';
			} else
				break;
		}
		return b;
	}

	/** LSD least significant digit
	 */
	public static char lsd(final int i) {
		// For example, 27 gives 27 % 26 = 1, which is 'B'.
		char c= (char)((i&0xffffffffL) % 26 + 'A');
		return c;
	}
}
