/*
 * Accepts names ending in .txt so that handle can count finalized log files still waiting in the
 * directory.
 */
package com.lanretro.starmobile.ncw.collector.handler.logcat;

import java.io.File;
import java.io.FilenameFilter;

final class TxtFilenameFilter implements FilenameFilter {

	private final CrashLogHandler logger;

	TxtFilenameFilter(CrashLogHandler logHandler) {
		logger = logHandler;
	}

	@Override
	public final boolean accept(File file, String name) {
		if (name.endsWith(".txt")) {
			return true;
		}

		return false;
	}
}
