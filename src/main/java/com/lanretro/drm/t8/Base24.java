package com.lanretro.drm.t8;

/**
 * Base 24 digits: the letters 'A'..'Z' without 'I' and 'O' (Base26 less the two letters that read
 * like digits, as Base34 is Base36 less them). Its template spec is '&'.
 * assumes 0<=(i&0xffffffffL)<=xffffffff
 */
public class Base24 {
	public final static char	SPEC = '&';
	public final static int		BASE = 24;
	public final static int		MIN_MSD = 0;
	public final static double	LOG2 = 4.58496250072D;
	public final static int[]   MSB = new int[] {4,9,13,18,22,27,31,31,31,31};
	public final static long[]  MOD = new long[] {
		23L,          575L,         13823L,
		331775L,      7962623L,     191102975L,
		4294967295L,  4294967295L,  4294967295L, 4294967295L
	};
	public final static int MAX_MSD4MAX_LEN = 22;
	public final static int UI32_MAX_LEN = 7;

	private final static char[] DIGITS = "ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();

	Base24() {
		throw new UnsupportedOperationException("Base24 doesn't support instantiation");
	}

	/**
	 * accepts 'A'..'Z' less 'I' and 'O'.
	 */
	public static boolean chk(final int i) {
		return value(i) >= 0;
	}

	private static int value(final int c) {
		if (c < 'A' || c > 'Z' || c == 'I' || c == 'O') return -1;
		return c - 'A' - (c > 'O' ? 2 : c > 'I' ? 1 : 0);
	}

	public static int btoi(final String s) {
		return btoi(s,0,s.length());
	}

	/**
	 * Reads at most l characters from offset i and stops early at the first character that is not
	 * a Base24 digit, returning the value read so far; an empty range returns 0.
	 */
	public static int btoi(final String s, int i, final int l) {
		int j=s.length(), r=0;
		if (j > i + l) j= i + l;
		while (i < j) {
			int k = value(s.charAt(i++));
			if (k < 0) return r;
			r = ( r << 3 ) + ( r << 4 ) + k;
		}
		return r;
	}

	public static int btoi(final byte[] s, int i, final int l) {
		int j=s.length, r=0;
		if (j > i + l) j= i + l;
		while (i < j) {
			int k = value(s[i++]);
			if (k < 0) return r;
			r = ( r << 3 ) + ( r << 4 ) + k;
		}
		return r;
	}

	/**
	 * The argument is treated as unsigned 32-bit; zero gives "A".
	 */
	public static String itob(final int i) {
		long v = i & 0xffffffffL;
		StringBuffer r = new StringBuffer(UI32_MAX_LEN);
		for (;;) {
			r.insert(0, DIGITS[(int)(v % BASE)]);
			v /= BASE;
			if (v == 0) break;
		}
		return r.toString();
	}

	/**
	 * Writes exactly l digits right to left ending at o+l-1, so missing high digits come out as 'A'
	 * and higher digits beyond l are dropped.
	 */
	public static byte[] itob(final byte[] b, int o, int l, int i) {
		long v = i & 0xffffffffL;
		for (int n = o + l - 1; n >= o; n--) {
			b[n] = (byte) DIGITS[(int)(v % BASE)];
			v /= BASE;
		}
		return b;
	}

	/** LSD least significant digit
	 */
	public static char lsd(final int i) {
		return DIGITS[(int)((i&0xffffffffL) % BASE)];
	}
}
