/*
 * Used with File.listFiles as a collector, not a filter: accept always returns false, and each
 * regular non-.tmp file whose name before the last dot parses as a positive long goes into the
 * shared map under that number.
 */
package com.lanretro.starmobile.ncw.collector.handler.logcat;

import java.io.File;
import java.io.FileFilter;
import java.util.TreeMap;

final class LogFileCollector implements FileFilter {

	private final CrashLogHandler logger;
	private final TreeMap <Long, File> files;

	LogFileCollector(CrashLogHandler crashLogHandler, TreeMap <Long, File> files) {
		logger = crashLogHandler;
		this.files = files;
	}

	@Override
	public final boolean accept(File pathname) {
		if (!pathname.isFile()) {
			return false;
		}

		String name = pathname.getName();

		if (name.endsWith(".tmp")) {
			return false;
		}

		int index = name.lastIndexOf('.');

		// A name with no dot, or one that starts with a dot such as .hidden, is skipped.
		if (index <= 0) {
			return false;
		}

		long timestamp = 0;

		try {
			timestamp = Long.parseLong(name.substring(0, index));

			// Prefixes of zero or below, like 0.txt or -5.txt, are ignored; a repeated number
			// replaces the earlier file.
			if (timestamp > 0) {
				files.put(timestamp, pathname);
			}

			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
