package com.lanretro.drm.t8;

/**
 * assumes 0<=(i&0xffffffffL)<=xffffffff
 */
public class Base16 {
	public final static char	SPEC = '%';
	public final static int		BASE = 16;
	public final static int		MIN_MSD = 0;
	public final static double	LOG2 = 4.0D;
	public final static int[]   MSB = new int[] {3,7,11,15,19,23,27,31,31,31};
	public final static long[]  MOD = new long[] {
		0xfL,         0xffL,        0xfffL,
		0xffffL,      0xfffffL,     0xffffffL,
		0xfffffffL,   0xffffffffL,  0xffffffffL, 0xffffffffL
	};
	public final static int MAX_MSD4MAX_LEN = 15;
	public final static int UI32_MAX_LEN = 8;

	private final static char[] DIGITS = "0123456789ABCDEF".toCharArray();

	Base16() {
		throw new UnsupportedOperationException("Base16 doesn't support instantiation");
	}

	/**
	 * valid Base16 digit, in [0-9A-F].
	 */
	public static boolean chk(final int i) {
		return (i >= '0' && i <= '9') || (i >= 'A' && i <= 'F');
	}

	public static int btoi(final String s) {
		return btoi(s, 0, s.length());
	}

	/**
	 * Reads at most max characters from offset o and stops at the first character that is not a
	 * hex digit, returning the value read so far.
	 */
	public static int btoi(final String s, int o, final int max) {
		int j = s.length(), r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = Character.digit(s.charAt(o++), 16);
			if (a < 0) return r;
			r = (r<<4) + a;
		}
		return r;
	}

	public static int btoi(final byte[] s, int o, final int max) {
		int j = s.length, r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = Character.digit((char)(s[o++] & 0xff), 16);
			if (a < 0) return r;
			r = (r<<4) + a;
		}
		return r;
	}

	/**
	 * The argument is treated as unsigned 32-bit; zero gives "0".
	 */
	public static String itob(final int i) {
		return Integer.toHexString(i).toUpperCase(java.util.Locale.US);
	}

	/**
	 * Writes exactly l digits ending at o+l-1; leading '0' fill for small values, high digits
	 * dropped if l is too small.
	 */
	public static byte[] itob(final byte[] b, int o, int l, int i) {
		o += --l;
		for (;;) {
			b[o--] = (byte) DIGITS[i & 0xf];
			i >>>= 4;
			if (l-- <= 0) break;
		}
		return b;
	}

	/**
	 * Writes l hex digits of the bytes of s into b from offset o, high nibble first.
	 */
	public static byte[] btohex(final byte[] b, final int o, final int l, final byte[] s) {
		for (int n = 0; n < l; n++) {
			int v = s[n >> 1];
			b[o + n] = (byte) DIGITS[((n & 1) == 0 ? v >> 4 : v) & 0xf];
		}
		return b;
	}

	/** LSD least significant digit
	 */
	public static char lsd(final int i) {
		return DIGITS[i & 0xf];
	}
}
