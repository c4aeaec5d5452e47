package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * The thread that submits APK samples: the convicted samples waiting in the shared directory, then
 * the installed packages, each only once (its md5 is recorded as uploaded) and within the daily
 * count and size limits and the per-file size limit. A sample the gateway already has (imported or
 * accepted) is recorded without being sent.
 */
public final class ApkSubmitWorker extends Thread {
    public enum UploadState {
        IDLE,
        UPLOADING,
        FINISHED
    }

    public volatile UploadState state = UploadState.IDLE;
    final UploadTracker tracker;
    private final ApkUploader uploader;

    public ApkSubmitWorker(ApkUploader uploader) {
        super("Smrs:apksubmit");
        this.uploader = uploader;
        this.tracker = new UploadTracker(uploader);
    }

    /**
     * Stops the uploading in the background.
     */
    public void cancel() {
        new CancelUploadTask(this).execute();
    }

    @Override
    public void run() {
        state = UploadState.UPLOADING;
        List<ApkSubmitItem> items = new LinkedList<ApkSubmitItem>();
        try {
            UploadTracker.resetIfExpired();
            ConvictedApkScanner.scanConvictedApks(items, uploader);
            UploadTracker.collectFiles(items, uploader);
            for (ApkSubmitItem item : items) {
                if (tracker.cancelled) {
                    break;
                }
                submit(item);
            }
        } catch (InterruptedException e) {
            CollectorUtils.logInfo("APK uploading interrupted.");
        } catch (IOException e) {
            CollectorUtils.logWarningWithException("APK uploading failed.", e);
        } finally {
            for (ApkSubmitItem item : items) {
                item.release();
            }
            state = UploadState.FINISHED;
        }
    }

    private void submit(ApkSubmitItem item) throws IOException, InterruptedException {
        long length = item.getLength();
        if (length > CollectorSettings.getApkSubSizeLimitFile()) {
            return;
        }
        if (UploadTracker.fileCount >= CollectorSettings.getApkSubCountLimitPerDay()
                || UploadTracker.bytesUploaded + length > CollectorSettings.getApkSubSizeLimitPerDay()) {
            return;
        }
        String md5 = item.getMd5();
        ApkInfo info = ApkRecords.getApkInfo(md5);
        if (info != null && info.uploaded) {
            return;
        }
        if (uploader.queryApk(md5)) {
            ApkRecords.setUploadedApk(md5);
            return;
        }
        if (uploader.uploadApk(item)) {
            UploadTracker.addBytes(length);
            ApkRecords.setUploadedApk(md5);
        }
    }
}
