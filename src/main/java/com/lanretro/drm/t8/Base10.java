package com.lanretro.drm.t8;

/**
 * assumes 0<=(i&0xffffffffL)<=xffffffff
 */
public class Base10 {
	public final static char	SPEC = '#';
	public final static int		BASE = 10;
	public final static int		MIN_MSD = 0;
	public final static double	LOG2 = 3.32192809489D;
	public final static int[]   MSB = new int[] {3,6,9,13,16,19,23,26,29,31};
	public final static long[]  MOD = new long[] {
		9L,           99L,          999L,
		9999L,        99999L,       999999L,
		9999999L,     99999999L,    999999999L,  0xffffffffL
	};
	public final static int MAX_MSD4MAX_LEN = 3;
	public final static int UI32_MAX_LEN = 10;

	Base10() {
		throw new UnsupportedOperationException("Base10 doesn't support instantiation");
	}

	/**
	 * valid Base10 digit, in [0-9].
	 */
	public static boolean chk(final int i) {
		return (i >= '0' && i <= '9');
	}

	public static int btoi(final String s) {
		return btoi(s, 0, s.length());
	}

	/**
	 * Reads at most max characters from offset o and stops at the first character that is not a
	 * decimal digit, returning the value read so far.
	 */
	public static int btoi(final String s, int o, final int max) {
		int j = s.length(), r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = (int)(s.charAt(o++) - '0');
			if (a < 0 || a > 9) return r;
			// r*10 as (r<<1)+(r<<3)
			r = (r<<1) + (r<<3) + a;
		}
		return r;
	}

	public static int btoi(final byte[] s, int o, final int max) {
		int j = s.length, r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = (int)(s[o++] - '0');
			if (a < 0 || a > 9) return r;
			r = (r<<1) + (r<<3) + a;
		}
		return r;
	}

	/**
	 * The argument is treated as unsigned 32-bit.
	 */
	public static String itob(final int i) {
		return Long.toString(i&0xffffffffL);
	}

	/**
	 * Writes exactly l digits ending at o+l-1; leading '0' fill for small values, high digits
	 * dropped if l is too small.
	 */
	public static byte[] itob(final byte[] b, int o, int l, int i) {
		return ltob(b, o, l, i&0xffffffffL);
	}

	/**
	 * As itob, for a 64-bit value; a negative value is treated as unsigned.
	 */
	public static byte[] ltob(final byte[] b, int o, int l, long i) {
		o += --l;
		for (;;) {
			b[o--] = (byte)('0' + Long.remainderUnsigned(i, 10));
			i = Long.divideUnsigned(i, 10);
			if (l-- <= 0) break;
		}
		return b;
	}

	/** LSD least significant digit
	 */
	public static char lsd(final int i) {
		return (char)('0' + (i&0xffffffffL) % BASE);
	}
}
