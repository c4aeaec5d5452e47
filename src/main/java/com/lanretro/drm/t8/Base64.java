package com.lanretro.drm.t8;

/**
 * Base64 Utility. provides btoi (digits->int), itob (int->digits)
 * and a MiME-alphabet Base64 Encoder and Decoder (b64enc, b64dec).
 */
public class Base64 {
	public final static char	SPEC = '~';
	public final static int		BASE = 64;
	public final static int		MIN_MSD = 0;
	public final static double	LOG2 = 6D;
	public final static int[]   MSB = new int[] {5,11,17,23,29,31,31,31,31,31};
	public final static long[]  MOD = new long[] {
		  BASE - 1,     BASE*BASE - 1,          BASE*BASE*BASE - 1,
		  BASE*BASE*BASE*BASE - 1,   BASE*BASE*BASE*BASE*BASE - 1,   0xffffffffL,
		  0xffffffffL,  0xffffffffL,    0xffffffffL, 0xffffffffL
	};
	public final static int MAX_MSD4MAX_LEN = 3;
	public final static int UI32_MAX_LEN = 6;

	Base64() {
		throw new UnsupportedOperationException("Base64 doesn't support instantiation");
	}

	/**
	 * <p>
	 * validates a digit
	 * </p>
	 * <p>
	 * valid Base64 MiME-digit, in [A-Za-z0-9+./],
	 * </p>
	 * 
	 * @param i
	 *            int character
	 */
	public static boolean chk(final int i) {
		return (i >= 'A' && i <= 'Z') || (i >= 'a' && i <= 'z')
					   || (i >= '0' && i <= '9')
					   || i == '+' || i == '.' || i == '/';
	}

	/**
	 * converts a Base64 MiME numeric string to decimal.
	 * 
	 * @param s
	 * @return int
	 */
	public static int btoi(final String s) {
		return btoi(s, 0, s.length());
	}

	/**
	 * <p>
	 * converts a Base64 MiME numeric substring to decimal.
	 * </p>
	 * <p>
	 * stops when max length, <code>max</code>, reached or character is not a
	 * valid Base64 MiME digit.
	 * </p>
	 * 
	 * @param s
	 *            String Base64 MiME number
	 * @param o
	 *            int offset
	 * @param max
	 *            int capacity
	 */
	public static int btoi(final String s, int o, final int max) {
		int i, j = s.length(), r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			i = s.charAt(o++);
            // Digit values are A-Z 0..25, a-z 26..51, 0-9 52..61, '+' or '.' 62, '/' 63; any other
            // character ends the number.
            if (i < '+') return r;
            if (i < 'A') {
              if (i < '0') {
                if (i == '+' || i == '.') i = 62;
                else if (i == '/') i = 63;
                else return r;
              } else if (i <= '9') {
                i -= '0';
                i += 52;
              } else
                return r;
            } else {
              i -= 'A';
              if (i <= 'Z' - 'A')
                ;
              else {
                // Moves 'a'..'z' from 32..57 down to 26..51; the bracket characters between 'Z'
                // and 'a' fall outside the range check and return.
                i -= ('a' - 'Z' - 1);
                if (i >= 'Z' - 'A' + 1 && i <= 'Z' - 'A' + 'z' - 'a' + 1)
                  ;
                else
                  return r;
              }
            }
			// Most significant digit first, so "BA" gives 1*64+0 = 64; more than five full digits
			// overflow the int.
			r = (r<<6) + i;
		}
		return r;
	}

	/**
	 * <p>
	 * converts a Base64 MiME numeric substring to decimal.
	 * </p>
	 * <p>
	 * stops when capacity, <code>max</code>, or the end of the array is
	 * reached, or a byte is not a valid Base64 MiME digit.
	 * </p>
	 * 
	 * @param s
	 *            byte[] Base64 MiME number
	 * @param o
	 *            int offset
	 * @param max
	 *            int capacity
	 */
	public static int btoi(final byte[] s, int o, final int max) {
		int i, j = s.length, r = 0;
		if (j > o + max) j = o + max;

		while (o < j) {
			i = s[o++];
            if (i < '+') return r;
            if (i < 'A') {
              if (i < '0') {
                if (i == '+' || i == '.') i = 62;
                else if (i == '/') i = 63;
                else return r;
              } else if (i <= '9') {
                i -= '0';
                i += 52;
              } else
                return r;
            } else {
              i -= 'A';
              if (i <= 'Z' - 'A')
                ;
              else {
                i -= ('a' - 'Z' - 1);
                if (i >= 'Z' - 'A' + 1 && i <= 'Z' - 'A' + 'z' - 'a' + 1)
                  ;
                else
                  return r;
              }
            }
			r = (r<<6) + i;
		}
		return r;
	}

	
	/**
	 * converts a numeric to Base64 MiME numeric string,
	 * 
	 * @param i
	 *            int number
	 * @return String
	 */
	public static String itob(int i) {
		StringBuffer r = new StringBuffer(UI32_MAX_LEN);
		do {
			// Precedence makes this i & 63, the lowest six bits; the unsigned shift below lets
			// negative values end after six digits.
			int j = i & BASE - 1;
			if (j < 26) 
				r.insert(0, (char) (j + 'A'));
			else if (j < 52) 
				r.insert(0, (char) (j + 'a'-26));
			else if (j < 62)
				r.insert(0, (char) (j + '0'-52));
			else if (j==62)
				r.insert(0, (char) (j + '+'-62));
			else
				r.insert(0, (char) (j + '/'-63));
			i >>>= 6;
		} while (i > 0);
		return r.toString();
	}

	/**
	 * converts a numeric to exactly <code>l</code> Base64 MiME digits,
	 * 
	 * @param s byte[] Base64 MiME number
	 * @param o int offset
	 * @param l int capacity
	 * @param i int number
	 * @return <code>byte[]</code>
	 */
	public static byte[] itob(final byte[] s, int o, int l, int i) {
		// Always writes exactly l digits from o+l-1 down to o; leading 'A' for small values, and l
		// must be at least 1.
		for (int j;;) {
			j = i & BASE - 1;
			if (j < 26) 
				s[o+--l] = (byte) (j + 'A');
			else if (j < 52)
				s[o+--l] = (byte) (j + 'a'-26);
			else if (j < 62)
				s[o+--l] = (byte) (j + '0'-52);
			else if (j==62)
				s[o+--l] = (byte) (j + '+'-62);
			else
				s[o+--l] = (byte) (j + '/'-63);
			i >>>= 6;
			if (l <= 0)
				break;
		}
		return s;
	}

	/** least significant digit */
	public static char lsd(int i) {
		char c = (char)(i&63); /* 64=1000000 and 64-1=0b0111111 */
		return (char)(c<26 ? c+'A' : c<52 ? c+'a'-26 : c<62 ? c+'0'-52 : c==62 ? c+'+'-62 : c+'/'-63);
	}

	/**
	 * writes the <code>l</code> least significant Base64 MiME digits of
	 * <code>j</code> into <code>s</code> at offset <code>o</code>.
	 */
	public static byte[] ltob(final byte[] s, int o, final int l, long j) {
		// Writes exactly l digits, lowest digit last, using the unsigned shift so a negative long
		// yields its two's-complement bits.
		int i,k = l - 1;
		for (;;) {
			i = (int) j & 63;
			if (i < 26)
				s[o+k] = (byte) (i + 'A');
			else if (i < 52)
				s[o+k] = (byte) (i + 'a'-26);
			else if (i < 62)
				s[o+k] = (byte) (i + '0'-52);
			else
				s[o+k] = (i==62) ? (byte) (i + '+'-62) : (byte) (i + '/'-63);
			j >>>= 6;
			if (k-- <= 0)
				break;
		}
		return s;
	}

	/**
	 * decodes up to 16 Base64 MiME digits from <code>p</code> at offset
	 * <code>o</code> into 96 bits held by <code>ch4[0..2]</code>, lowest word
	 * first; the first digit ends up least significant. stops at the first
	 * invalid digit.
	 * 
	 * @param p source digits
	 * @param o offset
	 * @param ch4 int[3] result
	 * @return ch4
	 */
	public static int[] btoi3(final byte[] p, int o, final int[] ch4) {
		// Requires 16 bytes from o even when an invalid digit ends the read earlier.
		if (p.length < o + 16) 
			throw new RuntimeException("insufficient buffer space: < 16");
		else {
			ch4[2] = ch4[1] = ch4[0] = 0;
			for (
				int j = 0, i;
				j < 16 && chk(i = (int) p[o++]);
				j++
			) {
				// Mapped by range after chk, so anything below '0' that passed chk is '+', '.' or
				// '/', with '.' becoming 62.
				if (i >= 'a') i -= 'a' - 26;
				else if (i >= 'A') i -= 'A';
				else if (i >= '0') i -= '0' - 52;
				else if (i == '/') i = 63;
				else i = 62;
				// Shifts the 96-bit value right by six, feeding each word's low bits into the word
				// below, then puts the new digit in the top six bits of ch4[2].
				ch4[0]=((ch4[0]>>>=6)|((ch4[1]&63)<<26));
				ch4[1]=((ch4[1]>>>=6)|((ch4[2]&63)<<26));
				// Sixteen digits fill exactly 96 bits; after fewer, the first digit is not at the
				// bottom but 6*(16-n) bits up.
				ch4[2] = (i << 26) | (ch4[2]>>>6);
			}
			return ch4;
		}
	}

	/**
	 * <p>
	 * inverse of btoi3: encodes the 96 bits of x0 (lowest), x1 and x2 as
	 * Base64 MiME digits, least significant digit first.
	 * </p>
	 * <p>
	 * writes 16 digits, or fewer if <code>p</code> ends earlier.
	 * </p>
	 * 
	 * @param p
	 *            dest byte[]
	 * @param p0
	 *            offset of p
	 * @param x0
	 *            lowest 32 bits
	 * @param x1
	 *            middle 32 bits
	 * @param x2
	 *            highest 32 bits
	 * @return byte[]
	 */
	public static byte[] i3tob(final byte[] p, int p0, int x0,int x1, int x2) {
		// Stops at 16 digits or at the end of p, whichever is first.
		for (int l=p0+((p.length<p0+16) ? p.length-p0 : 16); p0<l ;) {
			int x=(int) (byte) (x0 & 0x3f); /* base64 digit (0..63)*/
			x0=(x0>>>6)|((x1&63)<<26);
			x1=(x1>>>6)|((x2&63)<<26);
			x2>>>=6;
			p[p0++] = (byte) (x<26 ? x+'A' : x<52 ? x+'a'-26 : x<62 ? x+'0'-52 : x==62 ? x+'+'-62 : x+'/'-63);
		}
		return p;
	}

	/**
	 * encodes binary data as Base64 MiME digits, four digits per three
	 * bytes, padded with '='.
	 * 
	 * @param d
	 *            subject
	 * @return d64
	 */
	public static byte[] b64enc(byte[] d) {
		if (d == null) 
			throw new IllegalArgumentException("src must not be null");
		else {
			// Output length is four digits per started group of three bytes; e.g. 4 bytes give 8.
			int i = 0, s = d.length, l = (s + 2) / 3 * 4, j = 0;
			byte[] p = new byte[l];
	
			while (i < s && j < l && i + 3 <= s) {
				// Bytes are packed lowest first and written by itob with the most significant
				// digit first, so this layout is specific to this class and differs from standard
				// MIME order.
				itob (p, j, 4, (d[i++]&0xff) + ((d[i++]&0xff) << 8) + ((d[i++]&0xff) << 16));
				j += 4;
			}
	
			switch (s - i) {
				case 1:
					// One leftover byte needs two digits; the two remaining slots are '='.
					itob (p, j, 2, d[i++]&0xff);
					if (j+2<l) p[j+2] = '=';
					if (j+3<l) p[j+3] = '=';
					break;
				case 2:
					// Two leftover bytes give 16 bits, which need three digits, then one '='.
					itob (p, j, 3, (d[i++]&0xff) + ((d[i++]&0xff) << 8));
					if (j+3<l) p[j+3] = '=';
					break;
			}
			return p;
		}
	}

	/**
	 * <P>
	 * decodes Base64 MiME digits as written by b64enc.
	 * </P>
	 * <P>
	 * reads up to the first '='; allows for incomplete lengths.
	 * </P>
	 * 
	 * @param s Base64 MiME digits
	 * @return byte[]
	 */
	public static byte[] b64dec(byte[] s) {
		int l, k = 0, i, j = 0;
		boolean padded = false;
		if (s == null) throw new IllegalArgumentException("src must not be null");
		i = s.length;
		while (j < i) {
			if (s[j] == '=') {
				// '=' at group position 2 counts only when followed by a second '='; position 3 is
				// single padding. Padding anywhere else only ends the input.
				switch (j&3) {
				case 2:
					if (j + 1 < i && s[j + 1] == '=') {
						padded = true;
						// Byte count for "xx==": e.g. j=2 gives (4*3>>>2)-2 = 1.
						k = ((j + 2) * 3 >>> 2) - 2;
					}
					break;
				case 3:
					padded = true;
					k = ((j + 1) * 3 >>> 2) - 1;
					break;
				default:
					break;
				}
				break;
			}
			j++;
		}
		i = j;
		if (!padded) {
			// Without padding, the length is the digit bits rounded up to bytes; e.g. 6 digits
			// give (36+7)>>>3 = 5.
			k=(j*6+7)>>>3;
		}
		byte[] p = new byte[k];

		l = j = 0;
		// Each full group gives three bytes; this relies on k holding enough room for them.
		while (l < i && j < k && l + 4 <= i) {
			int v = btoi(s, l, 4);
			l += 4;
			/* three bytes per four digits, lowest byte first */
			p[j++] = (byte) (v & 0xff);
			p[j++] = (byte) (v >> 8 & 0xff);
			p[j++] = (byte) (v >> 16 & 0xff);
		}

		switch (i - l) {
		case 1:
			p[j] = (byte) (btoi(s, l, 1) & 0xff);
			break;
		case 2: {
			int v = btoi(s, l, 2);
			p[j] = (byte) (v & 0xff);
			// For padded input the trailing byte is left zero since it came only from padding.
			if (!padded) p[j + 1] = (byte) (v >> 8 & 0xff);
			break;
		}
		case 3: {
			int v = btoi(s, l, 3);
			p[j] = (byte) (v & 0xff);
			p[j + 1] = (byte) (v >> 8 & 0xff);
			if (!padded) p[j + 2] = (byte) (v >> 16 & 0xff);
			break;
		}
		default:
			break;
		}
		return p;
	}
}
