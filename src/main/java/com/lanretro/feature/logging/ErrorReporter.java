/*
 * Builds and sends an error report by email, with the app's log files and a device info file as
 * attachments. The constructor makes sure the "error_report" folder exists under the app's files
 * directory. sendReport looks for mail apps and picks one, then sendEmail2 fills in the subject
 * and body. sendEmail2 then calls collectLogFiles, which copies the rotated logs into that folder
 * with matching key-value entries removed, and createProductInfoFile2, which writes version and
 * device data there. Every path it collects is shared through a FileProvider, and the intent is
 * handed to the chosen app or to a chooser.
 */
package com.lanretro.feature.logging;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.lanretro.feature.psl.SupportInfoWriter;
import com.lanretro.symlog.SymLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ErrorReporter {
    /**
     * Each alternative matches one "si." key, with optional quotes, then '=' or ':', its value and
     * an optional trailing comma. Examples are the SIM serial, Wi-Fi MAC address, per-interface
     * host addresses, device id, build serial and ril serial number. collectLogFiles replaces
     * every match with an empty string, so a line like si.android.os.Build.SERIAL=ABC123, loses
     * that whole entry and keeps the rest of the line.
     */
    private static final Pattern sensitiveDataPattern = Pattern.compile(
        "(\"?si.Context.SystemService.TelephonyService.SimSerialNumber\"?[=:]\"?[0-9]+\"?[,]?)|"
            + "(\"?si.Context.SystemService.WifiService.ConnectionInfo.MacAddress\"?[=:]\"?([0-9a-fA-F]{1,2}:){5}([0-9a-fA-F]{1,2})\"?[,]?)|"
            + "(\"?si.java.net.InetAddress\\[[a-zA-Z0-9_]+\\].HostAddress\\[[0-9]+\\]\"?[=:]\"?([0-9a-fA-F.:]+)\"?[,]?)|"
            + "(\"?si.Context.SystemService.TelephonyService.DeviceId\"?[=:]\"?[0-9]+\"?[,]?)|"
            + "(\"?si.android.os.Build.SERIAL\"?[=:]\"?[a-zA-Z0-9]+\"?[,]?)|"
            + "(\"?si.android.os.SystemProperties.ril.serialnumber(/e)?\"?[:=]\"?[a-zA-Z0-9]+\"?[,]?)");

    private final Activity activity;

    /**
     * Build an error reporter.
     */
    public ErrorReporter(Activity activity) {
        this.activity = activity;

        String wsFilesPath = this.activity.getFilesDir().getAbsolutePath();
        File errorReportDir =
            new File(wsFilesPath + File.separator + "error_report");
        SymLogger.debug("ErrorReporter",
            "errorReportDir: " + errorReportDir.getAbsolutePath());
        // Both createProductInfoFile2 and collectLogFiles write into this folder. If it cannot be
        // made, their file opens fail, and their files are left out of the report.
        if (!errorReportDir.exists()) {
            SymLogger.debug("ErrorReporter",
                "errorReportDir does not exist, make the dir. ");

            if (!errorReportDir.mkdir()) {
                SymLogger.error("ErrorReporter", "Error creating error report dir.");
            }
        }
    }

    /* Send the error report by email with current information. The email is only sent once the
     * user confirms it in the email application. */
    public final void sendReport(@NonNull String subjectEnglish, @NonNull String detailsEnglish) {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // The mailto: intent is used only to find apps that handle email. The intent that is
        // actually sent is built in sendEmail2.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

        if (activities != null && activities.size() > 0) {
            ResolveInfo score = null;

            // With several email apps, the one the user set as default is used; if none is, score
            // stays null and the user picks one from a chooser.
            if (activities.size() != 1) {
                // MATCH_DEFAULT_ONLY resolves to the user's default app when one is set. The loop
                // matches it against the candidates by both package and activity name.
                ResolveInfo preferred = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : activities) {
                    if (preferred != null && preferred.activityInfo != null
                        && resolveInfo.activityInfo.packageName.equals(preferred.activityInfo.packageName)
                        && resolveInfo.activityInfo.name.equals(preferred.activityInfo.name)) {
                        score = resolveInfo;
                        break;
                    }
                }
            } else {
                score = activities.get(0);
            }

            sendEmail2(score, subjectEnglish, detailsEnglish);
        } else {
            // With no mail app installed, nothing is sent, and only a short Snackbar message is
            // shown.
            View coordinatorLayout = activity.findViewById(ViewIds.COORDINATOR_LAYOUT);
            String message = activity.getString(StringIds.NO_EMAIL_CLIENT);
            Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Attempt to email filtered log files.
     *
     * @param resolveInfo info for a specific application to use.
     */
    private void sendEmail2(ResolveInfo resolveInfo, @NonNull String subjectEnglish,
        @NonNull String detailsEnglish) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_EMAIL,
            new String[] { "feedback@mail.example" });

        // The subject resource is formatted with five arguments: the language code, the app
        // version, the manufacturer, the model and the SDK level, for example "en", "1.2", "Acme",
        // "X1", 28.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringIds.EMAIL_SUBJECT,
            Locale.getDefault().getLanguage(), getAppVersion2(), Build.MANUFACTURER, Build.MODEL,
            Build.VERSION.SDK_INT));

        String bodyText = activity.getString(StringIds.BODY_SUBJECT, subjectEnglish) + activity
            .getString(StringIds.BODY_DETAILS, detailsEnglish);
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        // Log copies come first, and the product info file is added after them only if it was
        // written. A null path from createProductInfoFile2 is skipped by the isEmpty check.
        List<String> attachments = collectLogFiles();
        String productInfoFilePath = createProductInfoFile2();
        SymLogger.debug("ErrorReporter",
            "sendEmail(): productInfoFilePath: " + productInfoFilePath);
        if (!TextUtils.isEmpty(productInfoFilePath)) {
            attachments.add(productInfoFilePath);
        }
        ArrayList<Uri> uriList = new ArrayList<>();

        if (attachments.size() > 0) {
            for (String attachment : attachments) {
                SymLogger
                    .debug("ErrorReporter", "sendEmail(): add attachment: " + attachment);
                // Attachments are passed as content URIs from this app's FileProvider authority,
                // not as raw file paths. Because of this, the receiving app can read files inside
                // the private files directory.
                String authority = activity.getPackageName() + ".feature.logging.FilesProvider";
                uriList.add(FileProvider.getUriForFile(activity, authority, new File(attachment)));
            }
        }

        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);

        // With a known app, the component is set so the intent goes straight to it. Otherwise, a
        // chooser lets the user pick a target.
        if (resolveInfo != null) {
            SymLogger.debug("ErrorReporter", "Sending email using " + resolveInfo);
            sendIntent
                .setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            activity.startActivity(sendIntent);
        } else {
            Intent intent =
                Intent.createChooser(sendIntent, activity.getString(StringIds.CHOOSER_TITLE));
            activity.startActivity(intent);
        }
    }

    /**
     * Writes productinfo.txt, replacing any earlier copy, and returns its path, or null if writing
     * failed. A null return keeps the file out of the attachments.
     */
    private String createProductInfoFile2() {
        BufferedWriter writer = null;
        String filePath = null;
        try {
            String fileName = activity.getFilesDir() + File.separator + "error_report"
                + File.separator + "productinfo.txt";
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, false), "UTF-8"));
            writer.write("Version: " + getAppVersion2() + "\n");
            SupportInfoWriter.writeDeviceReport(writer);
            // The path is set only after every write has succeeded, so any exception leaves the
            // return value null.
            filePath = fileName;
        } catch (IOException e) {
            SymLogger.error("ErrorReporter", "createProductInfoFile(): " + e.getMessage());
        } finally {
            // The writer is closed on every path. A close failure is logged but does not change
            // the returned path.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    SymLogger.error("ErrorReporter",
                            "exception while closing BufferedWriter" + e.getMessage());
                }
            }
        }
        return filePath;
    }

    /**
     * Gather a list of log files to attach to the error report and prepare them for being
     * attached.
     *
     * @return a list of file paths to attach
     */
    private List<String> collectLogFiles() {
        // copyFilePaths below refers to this same list, so adding to one also adds to the other.
        List<String> filePaths = new LinkedList<String>();
        String wsFilesPath = activity.getFilesDir().getAbsolutePath();
        List<String> copyFilePaths = filePaths;

        // Flushing first makes sure pending log output is in the files before they are copied.
        SymLogger.flush();

        // Only the two rotated files nms.log.1 and nms.log.2 are read. They are copied to
        // nms.log1.txt and nms.log2.txt, and a missing file is simply skipped.
        for (int i = 1; i <= 2; i++) {
            File logFile = new File(wsFilesPath + File.separator + "nms.log" + '.' + i);
            if (logFile.exists()) {
                String destLogFilePath = wsFilesPath + File.separator + "error_report"
                    + File.separator + "nms.log" + i + ".txt";
                new StringBuilder().append("Copy log file ").append(logFile);

                BufferedReader bufferedReader = null;
                BufferedWriter bufferedWriter = null;
                boolean copySucceed = false;
                try {
                    bufferedReader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(logFile), "UTF-8"));
                    bufferedWriter = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(destLogFilePath, false),
                            "UTF-8"));
                    String line;
                    // The file is copied line by line so the pattern can be applied to each line.
                    // Every line is written with '\n', whatever its original line ending was.
                    while ((line = bufferedReader.readLine()) != null) {
                        line = sensitiveDataPattern.matcher(line).replaceAll("");
                        bufferedWriter.write(line);
                        bufferedWriter.write('\n');
                    }
                    // This is reached only if every line was read and written. A failure partway
                    // through leaves a partial copy on disk, but its path is not returned.
                    copySucceed = true;
                } catch (FileNotFoundException e) {
                    SymLogger.error("ErrorReporter",
                        "Find not found: " + e.getMessage());
                } catch (UnsupportedEncodingException e) {
                    SymLogger.error("ErrorReporter",
                        "UnsupportedEncodingException: " + e.getMessage());
                } catch (IOException e) {
                    SymLogger.error("ErrorReporter", "IOException: " + e.getMessage());
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            // necessary to catch, but nothing more to do here
                        }
                    }
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException e) {
                            // necessary to catch, but nothing more to do here
                        }
                    }
                }
                if (copySucceed) {
                    copyFilePaths.add(destLogFilePath);
                }
            }
        }
        return copyFilePaths;
    }

    /**
     * Fetches the version number of the application by referencing the package manager.
     *
     * @return the version number of the application, or "Unknown" if there was an error obtaining it
     */
    private String getAppVersion2() {
        // "Unknown" is kept if this app's own package cannot be looked up.
        String appVersion = "Unknown";
        try {
            PackageInfo packageInfo =
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.debug("ErrorReporter", "getAppVersion(): " + e.getMessage());
        }
        return appVersion;
    }
}
