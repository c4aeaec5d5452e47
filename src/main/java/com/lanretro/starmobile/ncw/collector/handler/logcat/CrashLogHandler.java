/*
 * Counts app crashes found in logcat output files and stores a running crash total per package
 * digest through a content provider. When started by an intent, handle optionally records the
 * logcat start time, then reads every collected log file in ascending key order, turns
 * uncaught-exception exit lines into entries via parseLogLine and lets recordCrashCounts insert or
 * increment rows. Each processed file is deleted afterwards. The start time saved in SettingsStore
 * is shared state: recordCrashCounts drops entries older than it, so a "logcat started" intent
 * affects every later run.
 */
package com.lanretro.starmobile.ncw.collector.handler.logcat;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.data.CacheEntry;
import com.lanretro.starmobile.ncw.collector.data.StringRecord;
import com.lanretro.starmobile.ncw.collector.device.AppPackage;
import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.device.PermissionUtils;
import com.lanretro.starmobile.ncw.collector.export.LoggedItemsContract;
import com.lanretro.starmobile.ncw.collector.handler.CollectorHandler;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.SettingsStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrashLogHandler extends CollectorHandler {

	/**
	 * Group 1 captures the pid inside the parentheses, possibly with leading spaces, which is why
	 * callers trim it before parsing.
	 */
	private static final Pattern uncaughtExceptionPattern = Pattern.compile(
			".*/dalvikvm\\((\\s*\\d+)\\).*exiting\\s+with\\s+uncaught\\s+exception.*");

    private static final Pattern dueUncaughtExceptionPattern = Pattern.compile(
			".*/dalvikvm\\((\\s*\\d+)\\).*exiting\\s+due\\s+to\\s+uncaught\\s+exception.*");

    /**
     * The pattern has no year, so parsed dates fall in 1970 until parseLogLine puts the current
     * year back.
     */
    private static final DateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SS", Locale.US);

	@Override
	public final void handle(final DataCache dataCache) {
		// Without a "cmp" extra the current epoch seconds are used, which never end with "logcat
		// started", so only the file-processing part below runs.
		String logType = intent.getStringExtra("cmp");
		long currentSeconds = System.currentTimeMillis() / 1000;

		if (logType == null) {
			logType = String.valueOf(currentSeconds);
		}

		CollectorUtils.logInfoIfDebug("Processing logged item : " + logType);

		if (logType.endsWith("logcat started")) {
			// Expected form: "<timestamp seconds> logcat started"
			String[] rawCmpPart = logType.split("\\s+");

			// For example "1700000 logcat started" splits into exactly three tokens; any other
			// count ends handling before files are read.
			if (rawCmpPart.length != 3) {
				return;
			}

			// This parse sits outside the try block, so a non-numeric first token throws out of
			// handle.
			long startTime = Long.parseLong(rawCmpPart[0]);
			File dir = getLogItemDir();

			// The returned array is discarded; any work happens inside the filter's own accept
			// calls.
			dir.listFiles(new TmpLogFilter(this, startTime, dir));

			CollectorUtils.logDebug("Logcat started intent received!");
			// Saved in milliseconds so recordCrashCounts can compare it directly with entry
			// timestamps.
			SettingsStore.putLongSetting("op_logcat_start", startTime * 1000);
		}

		try {
			File dir = getLogItemDir();

			// The TreeMap filled by LogFileCollector makes the loop below visit files in ascending
			// key order.
			TreeMap <Long, File> files = new TreeMap<Long, File> ();
			dir.listFiles(new LogFileCollector(this, files));

			if (files.size() == 0) {
				CollectorUtils.logWarning("No SMRSD log file found!");
				return;
			}

			Set<Map.Entry<Long, File>> entries = files.entrySet();

			for (Map.Entry<Long, File> entry : entries) {
				File file = entry.getValue();

				if (!file.exists() || !file.canRead()) {
					continue;
				}

				// Any failure in one file is caught here, so the remaining files are still
				// processed.
				try {
					CollectorUtils.logInfoIfDebug("Processing log file:" + file.getName());
					recordCrashCounts(file);
				} catch (Throwable t) {
					CollectorUtils.logWarningWithException("Get warning : ", t);
				} finally {

                    // In collector debug mode a copy is written to a "logcats" folder on external
                    // storage before the file is removed.
                    if (CollectorSettings.isCollectorDebug()) {
                        if (PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            if (DeviceUtils.isExternalStorageMounted()){
                                File dest = new File(Environment.getExternalStorageDirectory(), "logcats");

                                if (!dest.exists()) {
                                    dest.mkdir();
                                }

                                File destFile = new File(dest, file.getName());
                                CollectorUtils.copyFile(file, destFile);
                            }
                        } else {
                            CollectorUtils.logWarning("Cannot save log file to sdcard due to lack permission: android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }

					// Deletion runs in finally, so a file is deleted even when parsing it failed.
					file.delete();
				}
			}

			//has more log left
			String[] txtLogs = dir.list(new TxtFilenameFilter(this));

			if (txtLogs != null && txtLogs.length != 0) {
				CollectorUtils.logWarning(txtLogs.length + " files remaining! Log processing not complete!");
				return;
			}

			CollectorUtils.logInfoIfDebug("Processing complete! All log files are deleted!");

		} catch (IOException e) {
			CollectorUtils.logErrorWithException("IO error in processing log.", e);
		}
	}

	public CrashLogHandler(Intent intent) {
		super(intent);
	}

	/**
	 * Parses a single log line. The line starts either with "pid=..." followed by the
	 * date and time, or with the date and time directly.
	 *
	 * @param line
	 *        String line to be parsed.
	 * @return
	 *        The parsed crash entry, or null if the line is not an uncaught exception exit
	 *        or cannot be parsed.
	 */
	private static CacheEntry parseLogLine(String line) {
		CacheEntry entry = new CacheEntry();

		// Needs at least three tokens, because the time is built from two tokens and may follow a
		// "pid=" token.
		String[] rawEntryIn = line.split("\\s+");

		if (rawEntryIn.length < 3) {
			return null;
		}

		try {
			String rawTime = null;

			// pid uid time case.
			if (rawEntryIn[0].startsWith("pid=")) {
				// For "pid=12 05-14 10:22:33.45 ..." the time string becomes "05-14 10:22:33.45".
				rawTime = rawEntryIn[1] + " " + rawEntryIn[2];
			} else {
				rawTime = rawEntryIn[0] + " " + rawEntryIn[1];
			}
			int uidIndex = line.indexOf("UID:");

			// A "UID:" at index 0 is ignored, as is a line without one; the key then stays null
			// and recordCrashCounts skips the entry.
			if (uidIndex > 0) {
				try {
					// Everything after "UID:" must be a single integer once trimmed; otherwise the
					// exception makes the line count as unparsable.
					int uid = Integer.parseInt(line.substring(uidIndex + 4).trim());
					String[] pkgNames = AppPackage.getPackageNamesForUid(uid);

					if (pkgNames == null) {
						return null;
					}

					// A uid shared by several packages cannot be attributed to one package, so the
					// line is dropped.
					if (pkgNames.length != 1) {
						return null;
					}

					entry.key = pkgNames[0];

				} catch (Exception e) {
					return null;
				}
			}

			// pid.
			long pid = 0;

			Matcher m = uncaughtExceptionPattern.matcher(line);
			Matcher m2 = dueUncaughtExceptionPattern.matcher(line);

			// Both exit-message forms are accepted; a line matching neither is not a crash exit
			// and yields null.
			if (m.find()) {
				pid = Long.parseLong(m.group(1).trim());

			} else if (m2.find()) {
				pid = Long.parseLong(m2.group(1).trim());

			} else {
				return null;
			}

			// recordCrashCounts only keeps entries carrying this count value, and the pid is
			// stored in expiry.
			entry.count = 4;
			entry.expiry = pid;

			Date date = timestampFormat.parse(rawTime);
			Calendar calendar = Calendar.getInstance();
			// The year is read before setTime overwrites the calendar with the year-less parsed
			// date.
			int year = calendar.get(Calendar.YEAR);
			calendar.setTime(date);
			calendar.set(Calendar.YEAR, year);

			// For example "12-31 23:59:59.00" read in January would land in the future, so it
			// moves back one year.
			if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
				// A timestamp in the future belongs to the previous year.
				calendar.set(Calendar.YEAR, year - 1);
			}

			entry.timestamp = calendar.getTimeInMillis();
			return entry;

		} catch (Throwable t) {
			// Any parse failure, including a bad time string, makes the line be skipped instead of
			// aborting the file.
			CollectorUtils.logErrorWithException("Unknow error in parsing log line : ", t);
			return null;
		}
	}

    /**
     * Records crashes for package names in the given log file.
     *
     * @param file
     *        The file containing the log.
     * @throws IOException
     *         If I/O operations fail.
     */
    private static void recordCrashCounts(File file) throws IOException {
        // Empty files are skipped without opening a reader.
        if (file == null || file.length() == 0) {
            return;
        }

        // With no saved start time the threshold is 0, so no entry is filtered by age.
        long startTime = SettingsStore.getLongSetting("op_logcat_start", 0);
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));
            String line;

            // Every qualifying line adds one crash, so repeated exit lines for a package add up.
            while ((line = br.readLine()) != null) {
                CacheEntry entry = parseLogLine(line);

                if (entry == null) {
                    continue;
                }

                // An entry older than the recorded logcat start skips only this line; later lines
                // in the file are still read.
                if (entry.timestamp < startTime) {
                    continue; // Skip if time is too early.
                }

                if (entry.count != 4) {
                    continue;
                }

                if (entry.key == null) {
                    continue;
                }

                // Crashes are stored by package digest, not name; packages without a digest are
                // not counted.
                StringRecord record = AppPackage.getDigestForPackage(entry.key);

                if (record == null) {
                    continue;
                }

                String digest = record.first;

                if (digest == null) {
                    continue;
                }
                
                Cursor cursor = null;

                try {
                	// Looks up the existing row for this digest; only the first matching row is
                	// used.
                	cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(
                    		LoggedItemsContract.loggedItems,
                    		null,
                    		"package_digest=?",
                    		new String[]{digest},
                    		null);
                	
                    ContentValues values = new ContentValues();
                    
                    if (cursor != null && cursor.moveToNext()) {
                    	int idIndex = cursor.getColumnIndex("_id");
                    	int crashCount = cursor.getColumnIndex("crash_count");
                    	// The stored count is incremented by one and written back to that row by
                    	// its _id.
                    	long currentCrashCount = cursor.getLong(crashCount) + 1;
                    	values.put("crash_count", currentCrashCount);
                    	int id = cursor.getInt(idIndex);

                        CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).update(
                        	ContentUris.withAppendedId(LoggedItemsContract.loggedItems, id),
                        	values, null, null);

                    } else {
                    	// The first crash seen for a digest creates a row with count 1.
                    	values.put("package_digest", digest);
                    	values.put("crash_count", 1);
                        CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).insert(LoggedItemsContract.loggedItems, values);
                    }

                } catch(Throwable t) {
                	// A failed provider call only loses this line's increment; reading continues
                	// with the next line.
                	CollectorUtils.logErrorWithException("Log crash count update failed.", t);

                } finally {
                	if (cursor != null) {
                		cursor.close();
                	}
                }
            }

        } finally {
            // The reader is closed even when reading throws, and the exception then reaches
            // handle's per-file catch.
            if (br != null) {
                br.close();
            }
        }
    }

	private static File getLogItemDir() {
		// getDir creates the private directory if it does not yet exist, so callers can list it at
		// once.
		File file = CollectorManager.getContext().getDir("log_item", Context.MODE_PRIVATE);
		CollectorUtils.logInfoIfDebug("Log item dir : " + file.getAbsolutePath());
		return file;
	}

	@Override
	protected final boolean canRun() {
		// Without READ_LOGS the handler reports that it cannot run.
		if (!PermissionUtils.hasPermission("android.permission.READ_LOGS")) {
			CollectorUtils.logDebug("Cannot read log due to lack of permission: android.permission.READ_LOGS");
			return false;
		}

		return true;
	}
}
