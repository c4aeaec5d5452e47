/*
 * Writes formatted log entries to two rotating files, prefix.1 and prefix.2, each capped at
 * 1048576 characters. init resumes the file number stored under "current_log_id" in the
 * "symlog_pref" preferences and opens that file for append. write formats each entry, and when the
 * entry would push currentFileSize past the cap, rotate closes the writer, advances and saves the
 * number, and reopens the next file truncated. init, flush, close and write are synchronized,
 * which guards writer and currentFileSize together; write drops entries until init has opened a
 * file.
 */
package com.lanretro.symlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class RotateFileLogger {

    private Context context;
    private String filePathPrefix; // log.1 log.2...
    private long maxFileSize;
    private int maxFileCount;
    private BufferedWriter writer;
    private int pid = -1;
    /**
     * Counts characters written to the open file; on append it starts from the file's length in
     * bytes, so the cap check covers earlier content.
     */
    private long currentFileSize = 0;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    public RotateFileLogger() {
        // The process id is read once here and stamped on every entry.
        pid = readPid();
    }

    synchronized public void init(@NonNull Context context, @NonNull String filePathPrefix,
                                  long maxFileSize, int maxFileCount) {
        this.context = context;
        this.filePathPrefix = filePathPrefix;
        // the passed limits are ignored
        this.maxFileSize = 1048576;
        this.maxFileCount = 2;
        // Defaults to file 1 when nothing is stored; appending keeps the earlier lines of the file
        // in use before a restart.
        int logSeq = context.getSharedPreferences("symlog_pref", Context.MODE_PRIVATE)
                .getInt("current_log_id", 1);
        openLogFile2(filePathPrefix, logSeq, true);
    }

    /**
     * Caller should make sure {@link #writer} is closed.
     *
     * @return true if log file successfully opened, else false.
     */
    private boolean openLogFile2(String filePathPrefix, int seq, boolean append) {
        // An open writer makes this return false without replacing it, so rotate closes the writer
        // before calling here.
        if (writer != null) {
            Log.e("RotateFileLog", "Log already opened for seq " + seq);
        } else {
            try {
                String filePath = filePathPrefix + "." + seq;
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(filePath, append), "UTF-8"));
                if (append) {
                    // For example, an existing 900000-byte file leaves 148576 characters before
                    // the next rotation.
                    currentFileSize = new File(filePath).length();
                } else {
                    currentFileSize = 0;
                }
                // When SymLogger holds this instance and its filters pass, this message comes back
                // into write on the same thread; the lock is reentrant and the writer is already
                // open, so it becomes the first line of the new file.
                SymLogger.info("RotateFileLog", "Opened log file successfully. seq: " + seq);
                flush();
                return true;
            } catch (IOException e) {
                Log.e("RotateFileLog", "Open log file failed: " + e.getMessage());
            }
        }
        return false;
    }

    synchronized public void flush() {
        if (writer == null) {
            return;
        }

        try {
            writer.flush();
        } catch (IOException e) {
            Log.e("RotateFileLog", "Failed to flush log: " + e.getMessage());
        }
    }

    synchronized public void close() {
        if (writer == null) {
            return;
        }

        try {
            writer.close();
            writer = null;
        } catch (IOException e) {
            Log.e("RotateFileLog", "Failed to close log: " + e.getMessage());
        }
    }

    synchronized public void write(String tag, int level, String msg, Throwable exception) {
        if (writer == null) {
            return;
        }

        Date now = new Date();
        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(now));
        builder.append(' ');
        // Pid and thread id are right-aligned to width 5 so the columns line up.
        builder.append(String.format(Locale.US, "%5d %5d", pid, Thread.currentThread().getId()));
        builder.append(' ');
        // Levels outside the six Log constants are marked '-'.
        char p = '-';
        switch (level) {
            case android.util.Log.ASSERT:
                p = 'A';
                break;
            case android.util.Log.VERBOSE:
                p = 'V';
                break;
            case android.util.Log.DEBUG:
                p = 'D';
                break;
            case android.util.Log.INFO:
                p = 'I';
                break;
            case android.util.Log.WARN:
                p = 'W';
                break;
            case android.util.Log.ERROR:
                p = 'E';
                break;
        }
        builder.append(p);
        builder.append(' ');
        builder.append(tag);
        builder.append(": ");
        builder.append(msg);
        if (exception != null) {
            builder.append("\nEXCEPTION: ")
                    .append(exception.getMessage())
                    .append("\n")
                    .append(android.util.Log.getStackTraceString(exception));
        }
        builder.append('\n');
        String logItem = builder.toString();

        // For example, at currentFileSize 1048500 a 100-character entry gives 1048600 > 1048576,
        // so the file rotates first and the entry opens the new file; if rotation fails, the entry
        // is dropped.
        if (currentFileSize + logItem.length() > maxFileSize) {
            boolean rotated = rotate();
            if (!rotated) {
                Log.e("RotateFileLog", "Rotate log failed.");
                return;
            }
        }

        try {
            writer.write(logItem);
            // alternatively count the actual writer.write size
            currentFileSize += logItem.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean rotate() {
        if (writer != null) {
            try {
                writer.close();
                writer = null;
            } catch (IOException e) {
                Log.e("RotateFileLog", "Close previous log file failed: " + e.getMessage());
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("symlog_pref", Context.MODE_PRIVATE);
        // The number comes from preferences rather than a field, so the next file is chosen from
        // the persisted sequence.
        int logSeq = prefs.getInt("current_log_id", 1);

        logSeq++;
        // With maxFileCount 2, file 1 moves to 2 and file 2 moves to 3, which wraps to 1.
        if (logSeq > maxFileCount) {
            logSeq = 1; // rotate
        }

        // save logSeq
        prefs.edit()
                .putInt("current_log_id", logSeq)
                .apply();

        // Opening without append truncates the older file being reused.
        return openLogFile2(filePathPrefix, logSeq, false);
    }

    private static int readPid() {
        Reader reader = null;
        int pid = -1;
        try {
            reader = new InputStreamReader(new FileInputStream("/proc/self/stat"), "UTF-8");
            // The first field of /proc/self/stat is the process id followed by a space, so the
            // text before the first space in these 12 characters is parsed.
            char[] pidString = new char[12];
            int n = reader.read(pidString);
            if (n > 0) {
                String ps = new String(pidString);
                int sep = ps.indexOf(' ');
                if (sep != -1) {
                    ps = ps.substring(0, sep);
                }
                pid = Integer.parseInt(ps);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
        }

        // Stays -1 when the file cannot be opened or read.
        return pid;
    }
}
