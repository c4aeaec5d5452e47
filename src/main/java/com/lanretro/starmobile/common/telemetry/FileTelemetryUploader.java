/*
 * Uploads telemetry files from a TelemetryStorage in batches, packing each batch into a temporary
 * zip in the app cache directory and sending it through a caller-supplied connection wrapper.
 * uploadFiles asks createUploadZip again and again to move files from the pending list into the
 * current batch within the size and count limits. It then posts the zip through uploadZip and, on
 * a success status, deletes that batch from storage. scheduleUpload takes the lock, starts a
 * background HandlerThread on first use, and posts to it a delayed upload message and a later
 * self-destruction message.
 */
package com.lanretro.starmobile.common.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A simple {@link com.lanretro.starmobile.common.telemetry.TelemetryUploader}
 * which zips the files from a {@link com.lanretro.starmobile.common.telemetry.TelemetryStorage}
 * and uploads to the backend server.
 */
public abstract class FileTelemetryUploader implements TelemetryUploader {

    private final Context context;
    /**
     * Guards the creation of the thread and handler and the posting of messages in scheduleUpload;
     * the thread and handler are created once and reused by later schedules.
     */
    final Lock lock = new ReentrantLock();
    HandlerThread uploadThread;
    Handler uploadHandler;

    private final String threadName;

    /**
     * Create a new {@code FileTelemetryUploader} instance.
     *
     * @param context the context of current application
     * @param threadName the thread name used for background thread
     */
    protected FileTelemetryUploader(final Context context, final String threadName) {
        this.context = context;
        this.threadName = threadName;
    }

    /**
     * Moves files from the head of files into filesAdded as it writes them into a new zip, so on
     * return files holds only what is left for later batches. Unreadable files, and a first file
     * larger than maxBytesToZip, are taken off files without being zipped and stay in storage.
     * Returns null when maxFilesToZip is not positive or nothing with content was added.
     */
    private File createUploadZip(final List<File> files, final List<File> filesAdded,
                                 final long maxBytesToZip, final int maxFilesToZip)
            throws IOException {
        File outputFile = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;

        if (maxFilesToZip <= 0) {
            return null;
        }

        long totalSize = 0;
        try {
            // createTempFile picks a unique name, so this zip never lands on an existing file in
            // the cache directory.
            outputFile = File.createTempFile("starping", ".zip", context.getCacheDir());
            fos = new FileOutputStream(outputFile);
            zos = new ZipOutputStream(fos);

            zos.setLevel(getCompressionLevel());

            for (Iterator<File> iterator = files.iterator(); iterator.hasNext();) {
                File file = iterator.next();

                StarMobileLog.debug("file to upload: " + file.getName() + ", size " + file.length());
                // open the file at first
                FileInputStream fileInputStream = openFileStream(file);
                if (fileInputStream == null) {
                    // invalid telemetry file, give up the file
                    StarMobileLog.debug("invalid file to upload, can't read");
                    iterator.remove();
                    continue;
                }

                try {
                    // Limits use the uncompressed file length. With a 100-byte limit and files of
                    // 60 and 50 bytes, the first is added (total 60); the second would make 110,
                    // so the loop stops and leaves it for the next archive.
                    if (totalSize + file.length() > maxBytesToZip) {
                        // file has reached max size limit
                        StarMobileLog.debug("file size has zipped: " + totalSize + ", limit is " + maxBytesToZip);
                        // With nothing in the batch yet, a file that alone exceeds the limit could
                        // never fit, so it is dropped instead of blocking every later batch.
                        if (filesAdded.size() == 0) {
                            StarMobileLog.debug("Ignored a super big file as " + file.length());
                            iterator.remove();
                            continue;
                        }
                        // leave the remaining files for the next archive
                        break;
                    }

                    zos.putNextEntry(new ZipEntry(file.getName()));
                    IoUtils.copyStream(fileInputStream, zos);
                    zos.closeEntry();

                } finally {
                    IoUtils.closeQuietly((Closeable) fileInputStream);
                }

                totalSize += file.length();
                filesAdded.add(file);
                // Taking the file off the pending list is what lets uploadFiles move on to the
                // next batch.
                iterator.remove();

                if (filesAdded.size() >= maxFilesToZip) {
                    // files have reached max count limit
                    StarMobileLog.debug("Remaining upload quota reached.");
                    break;
                }
            }

            // A batch whose files are all empty leaves totalSize at 0 and is treated as nothing to
            // upload.
            if (totalSize > 0) {
                return outputFile;
            }
            IoUtils.closeQuietly(zos);
            IoUtils.closeQuietly(fos);
            IoUtils.deleteQuietly(outputFile);
            return null;
        } catch (IOException e) {
            IoUtils.closeQuietly(zos);
            IoUtils.closeQuietly(fos);
            IoUtils.deleteQuietly(outputFile);
            throw e;
        } finally {
            // Closing the zip stream here, on the success path too, writes the central directory,
            // so the returned file is a complete archive before uploadZip reads it.
            IoUtils.closeQuietly(zos);
            IoUtils.closeQuietly(fos);
        }
    }

    private static FileInputStream openFileStream(final File file) {
        // Returns null for directories, missing or unreadable files, and a file that vanishes
        // between the check and the open.
        if (file.isFile() && file.canRead()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    private boolean uploadZip(final File zip, final UrlConnectionWrapper uploader)
            throws IOException {
        // A new handler for each upload records the status code the server returns; it stays 0 if
        // onResponse is never called.
        final UploadResponseHandler callback = new UploadResponseHandler(this);
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/zip");
        headers.put("Content-Length", Long.toString(zip.length()));
        try {
            uploader.upload(zip, headers, callback);
        } catch (EOFException e) {
            StarMobileLog.verbose(
                    "EOFException most likely caused by trying to reusing a stale connection.", e);
            // Rethrown so uploadFiles logs it like any other I/O failure and moves on to the next
            // batch.
            throw e;
        }

        return HttpConnection.isSuccess(callback.statusCode);
    }

    // Schedule upload.

    private boolean initUploadHandler() {
        // The background thread is created and started only once; the handler is bound to its
        // looper, which getLooper waits for after the thread starts.
        if (uploadThread == null) {
            uploadThread = new HandlerThread(threadName);
            try {
                uploadThread.start();
            } catch (IllegalThreadStateException e) {
                StarMobileLog.warn("failed to start upload handler thread: " + String.valueOf(e));
                return false;
            }
        }
        if (uploadHandler == null) {
            uploadHandler = new UploadMessageHandler(this, uploadThread.getLooper());
        }
        return true;
    }

    @Override
    public final boolean scheduleUpload(final TelemetryStorage storage,
                                        final UrlConnectionWrapper uploader) {
        lock.lock();
        try {
            if (!this.isEnabled()) return false;

            if (!initUploadHandler()) {
                StarMobileLog.warn("failed to start upload handler thread");
                return false;
            }

            // If an upload is already pending, this call merges into it; no second upload or
            // self-destruction message is posted.
            if (uploadHandler.hasMessages(UploadMessageHandler.MSG_WHAT_UPLOAD_FILES)) {
                return true;
            }

            final Message message = uploadHandler.obtainMessage(UploadMessageHandler.MSG_WHAT_UPLOAD_FILES);
            // Packs the uploader, storage and connection wrapper into the message for the handler.
            message.obj = new Object[]{this, storage, uploader};
            if (!uploadHandler.sendMessageDelayed(message, this.getInitialDelay())) {
                return false;
            }

            final Message finalMessage = uploadHandler.obtainMessage(UploadMessageHandler.MSG_WHAT_SELF_DESTRUCTION);
            // Timed one repeat delay after the upload; e.g. with a 5000 ms initial delay and a
            // 60000 ms repeat delay, it fires at 65000 ms.
            uploadHandler.sendMessageDelayed(finalMessage, this.getInitialDelay() + this.getRepeatDelay());
        } finally {
            lock.unlock();
        }

        return true;
    }

    // Zip and upload files.

    @Override
    public final List<File> uploadFiles(final TelemetryStorage storage,
                                        final UrlConnectionWrapper uploader) {
        // The returned list must allow removal through its iterator, because createUploadZip
        // shrinks it as files are consumed.
        List<File> files = storage.getFiles();
        if (files == null || files.isEmpty()) {
            return Collections.emptyList();
        }

        List<File> filesAdded = new ArrayList<File>();
        List<File> uploadedFiles = new ArrayList<File>(files.size());
        // Read once per call, while the per-batch file limit is read again for every batch.
        long maxBytesToZip = getMaxUploadSize();

        // Zip and upload files until all have been uploaded.
        while (!files.isEmpty()) {
            // Don't take more than one loop iteration if disabled.
            if (!isEnabled()) break;

            File file = null;
            try {
                // Filter out files that do not exist and create the uploadable zip.
                filesAdded.clear();
                file = createUploadZip(files, filesAdded, maxBytesToZip, getMaxFilesPerUpload());
                if (file == null) {
                    StarMobileLog.debug("nothing to upload");
                    break;
                }

                // Attempt to upload the zip. Returns true on success.
                if (uploadZip(file, uploader)) {
                    // Delete the files from storage.
                    storage.deleteFiles(filesAdded);
                    // Counts only batches the server accepted; failed batches are neither deleted
                    // nor counted.
                    recordUploaded(filesAdded.size());
                    uploadedFiles.addAll(filesAdded);
                    StarMobileLog.debug("uploaded " + filesAdded.size() + " files, "
                            + filesAdded.get(0).getName());
                    // On failure those files stay in storage and are retried in a later upload.
                    filesAdded.clear();
                }
            } catch (IOException e) {
                // Files of a failed batch have already left the pending list, so the loop goes on
                // with the remaining files rather than retrying them in this call.
                StarMobileLog.warn("failed to upload file, " + String.valueOf(e));
            } finally {
                StarMobileLog.verbose("deleted file " + file);
                // The temporary zip is removed after every batch, whether the upload succeeded,
                // failed or threw.
                IoUtils.deleteQuietly(file);
            }
        }

        // Holds only files from accepted batches, whose deletion has already been requested from
        // storage.
        return uploadedFiles;
    }


}
