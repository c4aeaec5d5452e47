package com.lanretro.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared helpers; only what its callers use: reading a whole response stream as text.
 */
public final class AccessibilityNodeHelper {

	private AccessibilityNodeHelper() {
	}

	/** Reads the stream to its end and returns its bytes as UTF-8 text; the caller closes it. */
	public static String readStream(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = stream.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toString("UTF-8");
	}
}
