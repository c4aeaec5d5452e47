package com.lanretro.drm.t8;

/**
 * assumes 0<=(i&0xffffffffL)<=xffffffff
 */
public class Base34 {
	public final static char	SPEC = '$';
	public final static int		BASE = 34;
	public final static int		MIN_MSD = 1;
	public final static double	LOG2 = 5.08746284126D;
	public final static int[]   MSB = new int[] {5,10,15,20,25,30,31,31,31,31};
	public final static long[]  MOD = new long[] {
		BASE  - 1,      BASE*BASE  - 1,           BASE*BASE*BASE  - 1,
		BASE*BASE*BASE*BASE  - 1,      BASE*BASE*BASE*BASE*BASE  - 1,    BASE*BASE*BASE*BASE*BASE*BASE  - 1,
		0xffffffffL,  0xffffffffL,  0xffffffffL, 0xffffffffL
	};
	public final static int MAX_MSD4MAX_LEN = 1;
	public final static int UI32_MAX_LEN = 7;
	Base34() {
		throw new UnsupportedOperationException("Base34 doesn't support instantiation");
	}
	/**
	 * <p>
	 * validates a digit
	 * </p>
	 * <p>
	 * accepts [0-9A-Z]; btoi reads 'I' as 1 and 'O' as 0.
	 * </p>
	 * 
	 * @param i
	 *            int character
	 */
	public static boolean chk(final int i) {
		return (i >= '0' && i <= '9') || (i >= 'A' && i <= 'Z');
	}

	/**
	 * converts a Base34 numeric string to decimal.
	 * 
	 * @param s
	 * @return int
	 */
	public static int btoi(final String s) {
		return btoi(s, 0, s.length());
	}

	/**
	 * <p>
	 * converts a Base34 numeric substring to decimal.
	 * </p>
	 * <p>
	 * stops when max length, <code>max</code>, reached or character is not a
	 * valid Base34 digit.
	 * </p>
	 * 
	 * @param s
	 *            String Base34 number
	 * @param o
	 *            int offset
	 * @param max
	 *            int capacity
	 */
	public static int btoi(final String s, int o, final int max) {
		int j = s.length(), r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			// Letters map to 10..33 skipping 'I' and 'O': after subtracting 7, 'J'..'N' drop by
			// one and 'P'..'Z' by two.
			int a = (int)(s.charAt(o++) - '0');
			if (a < 0) return r;
			if (a > 9) {
				a -= 7;
				if (a > 18)
					if (--a > 23)
						if (--a > 33) return r;
						else ;
					else if (a == 23) a = 0;
					else;
				else if (a == 18) a = 1;
			}
			// r*34 as (r<<1)+(r<<5); e.g. "1A" gives 34+10 = 44.
			r = (r<<1) + (r<<5) + a;
		}
		return r;
	}

	/**
	 * <p>
	 * converts a Base34 numeric substring to decimal.
	 * </p>
	 * <p>
	 * stops when capacity, <code>max</code>, or the end of the array is
	 * reached, or a byte is not a valid Base34 digit.
	 * </p>
	 * 
	 * @param s
	 *            byte[] Base34 number
	 * @param o
	 *            int offset
	 * @param max
	 *            int capacity
	 */
	public static int btoi(final byte[] s, int o, final int max) {
		int j = s.length, r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			int a = (int)(s[o++] - '0');
			if (a < 0) return r;
			if (a > 9) {
				a -= 7;
				if (a > 18)
					if (--a > 23)
						if (--a > 33) return r;
						else ;
					else if (a == 23) a = 0;
					else;
				else if (a == 18) a = 1;
			}
			r = (r<<1) + (r<<5) + a;
		}
		return r;
	}

	/**
	 * converts a decimal numeric to Base34 numeric string,
	 * 
	 * @param i
	 *            int
	 * @return String
	 */
	public static String itob(final int i) {
		// i is read as unsigned 32-bit; the remainder d is i-c*34, computed with shifts, then
		// offset to '0'.
		int b = BASE, c = (int)((i&0xffffffffL)/b);
		int d = i-(c<<1)-(c<<5)+'0';
		
		StringBuffer r = new StringBuffer(UI32_MAX_LEN);
		for (;;) {
			/* letters skip 'I' and 'O' */
			if (d > '9') if ((d+=7) >= 'I') if (++d >= 'O') d++;
			r.insert(0, (char) d);
			if (c > 0) {
				d = c;
				c /= b;
				d = d-(c<<1)-(c<<5)+'0';
			} else
				break;
		}
		return r.toString();
	}
	
	/**
	 * converts a decimal numeric to Base34 numeric string,
	 * 
	 * @param b byte[] Base34 number
	 * @param o int offset
	 * @param l int capacity
	 * @param i int
	 * @return <code>byte[]</code>
	 */
	public static byte[] itob(final byte[] b, int o, int l, int i) {
		int j = BASE,
			c = (int)((i&0xffffffffL)/j),
			d = i-(c<<1)-(c<<5)+'0';
		// Fills exactly l bytes from o+l-1 down to o; short values get leading '0' digits and
		// overflow digits are lost.
		o += --l;
		for (;;) {
			if (d > '9') if ((d+=7) >= 'I') if (++d >= 'O') d++;
			b[o--]=(byte)d;
			if (l-- > 0) {
				d = c;
				c /= j;
				d = d-(c<<1)-(c<<5)+'0';
			} else
				break;
		}
		return b;
	}

	/** least significant digit */
	public static char lsd(final int i) {
		// Same digit mapping as itob, for the lowest base-34 digit of the unsigned value.
		int c = (char)('0'+((i&0xffffffffL))%BASE);
		if (c > '9') if ((c+=7) >= 'I') if (++c >= 'O') c++;
		return (char)c;
	}
}
