package com.lanretro.starmobile.ncw.collector.handler.logcat;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter class for dealing with files that have the extension <code>.tmp</code>.
 */
final class TmpLogFilter implements FileFilter {

	/**
	 * Renames target this directory, keeping finalized logs beside the .tmp files.
	 */
	private final File logDir;
	private final long currentStartTime;
	private final CrashLogHandler logger;

	TmpLogFilter(CrashLogHandler logger, long currentStartTime, File logDir) {
		this.logger = logger;
		this.currentStartTime = currentStartTime;
		this.logDir = logDir;
	}

	@Override
	public final boolean accept(File pathname) {
		String name = pathname.getName();

		// Only process .tmp.
		if (!name.endsWith(".tmp")) {
			return false;
		}

		int index = name.lastIndexOf('.');

		long timestamp = 0;

		try {
			// The name must be an all-digit timestamp before ".tmp", e.g. "1700.tmp" gives 1700;
			// otherwise the file is left alone.
			timestamp = Long.parseLong(name.substring(0, index));
		} catch (NumberFormatException e) {
			return false;
		}

		// Finalize only files started at least two seconds before the current start time:
		// empty ones are deleted, the rest become .txt files.
		if (timestamp <= (currentStartTime - 2)) {
			if (pathname.length() == 0) {
				pathname.delete();
			} else {
				pathname.renameTo(new File(logDir, timestamp + ".txt"));
			}
		}

		return true;
	}
}
