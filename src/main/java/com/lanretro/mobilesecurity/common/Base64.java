/*
 * Converts between bytes and standard Base64 text with '=' padding, using one 64-character table
 * filled when the class loads. encode emits four characters for every three input bytes and pads a
 * short final group. decode requires a length divisible by four, maps characters back through the
 * same table, and stops at the first '=' it meets in the third or fourth position of a group.
 */
package com.lanretro.mobilesecurity.common;

import java.io.ByteArrayOutputStream;

public class Base64 {

	/**
	 * The index is the 6-bit value: 0-25 are 'A'-'Z', 26-51 are 'a'-'z', 52-61 are the digits, 62
	 * is '+' and 63 is '/'.
	 */
	private static char[] encodeTable;
	static {
		// a char table contain A~Z, a~z, 0~9, +, /
		int i = 0;
		encodeTable = new char[64];
		for (char c = 'A'; c <= 'Z'; c++) {
			encodeTable[i++] = c;
		}
		for (char c = 'a'; c <= 'z'; c++) {
			encodeTable[i++] = c;
		}
		for (char c = '0'; c <= '9'; c++) {
			encodeTable[i++] = c;
		}
		encodeTable[i++] = '+';
		encodeTable[i++] = '/';
	}

	public static String encode(byte[] arr) {
		return encode(arr, 0, arr.length);
	}

	public static String encode(byte[] arr, int start, int len) {
		StringBuffer sb = new StringBuffer();
		int i = start;
		// each group of three input bytes becomes four output chars
		while (i < start + len) {
			int s0 = toUnsigned(arr[i]);
			sb.append(encodeTable[s0 >> 2]);
			// Example for the single byte 0x4D (77): 77 >> 2 = 19 gives 'T', (77 & 3) << 4 = 16
			// gives 'Q', then "==" is added, so the result is "TQ==".
			if (i + 1 >= start + len) {
				// only one byte left
				sb.append(encodeTable[(s0 & 0x03) << 4]);
				sb.append("==");
				break;
			}
			int six2 = (s0 & 0x03) << 4 | (toUnsigned(arr[i + 1]) & 0xf0) >> 4;
			sb.append(encodeTable[six2]);
			if (i + 2 < start + len) {
				int six3 = (toUnsigned(arr[i + 1]) & 0xf) << 2 | (toUnsigned(arr[i + 2]) & 0xc0) >> 6;
				sb.append(encodeTable[six3]);
				int six4ToAppend = toUnsigned(arr[i + 2]) & 0x3f;
				sb.append(encodeTable[six4ToAppend]);
				i += 3;
				continue;
			}
			// only two bytes left
			i++;
			// i now points at the second byte. Its low four bits are shifted up two places, giving
			// a 6-bit value whose last two bits are zero.
			byte six3 = (byte) ((toUnsigned(arr[i]) & 0x0f) << 2);
			sb.append(encodeTable[six3]);
			sb.append("=");
			break;
		}
		return sb.toString();
	}

	/**
	 * An empty string passes the length check and yields an empty array. Any character other than
	 * '=' that is not in the table raises Base64DecodingException.
	 */
	public static byte[] decode(String s) throws Base64DecodingException {
		if (s.length() % 4 != 0) {
			throw new Base64DecodingException();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i += 4) {
			char c1 = s.charAt(i);
			char c2 = s.charAt(i + 1);
			char c3 = s.charAt(i + 2);
			char c4 = s.charAt(i + 3);
			byte b1 = decodeChar(c1);
			byte b2 = decodeChar(c2);
			byte b3 = decodeChar(c3);
			// The six bits of b1 become the high bits, and the top two bits of b2 fill the low
			// two.
			byte second1 = (byte) ((b1 << 2 & 0xfc) | ((b2 & 0x30) >> 4));
			bos.write(second1);
			if (c3 == '=') {
				break;
			}
			byte second2 = (byte) ((b2 << 4 & 0xf0) | ((b3 & 0x3c) >> 2));
			bos.write(second2);
			if (c4 == '=') {
				break;
			}
			byte second3 = (byte) ((b3 << 6 & 0xc0) | decodeChar(c4));
			bos.write(second3);
		}
		return bos.toByteArray();
	}

	/**
	 * maps a char to its value in the range of 0~63, or -1 for the '=' padding
	 * 
	 * @throws Base64DecodingException
	 */
	private static byte decodeChar(char c) throws Base64DecodingException {
		if (c == '=') {
			return -1;
		}
		for (int i = 0; i < 64; i++) {
			if (encodeTable[i] == c) {
				return (byte) i;
			}
		}
		throw new Base64DecodingException();
	}

	private static int toUnsigned(byte b) {
		return b & 0xff;
	}

	public static class Base64DecodingException extends Exception {

	}
}
