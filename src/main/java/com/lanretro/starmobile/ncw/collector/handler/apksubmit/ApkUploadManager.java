/*
 * Singleton holding the current ApkSubmitWorker thread and pending ApkUploader, and stopping both
 * on request. The first getInstance call also registers a BatteryStateListener, which calls
 * stopUpload when the device stops charging; that listener reads instance, which is set just
 * before it is registered. stopUpload queues an abort for the pending uploader's connection and
 * then cancels the worker thread.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import com.lanretro.starmobile.ncw.collector.device.BatteryMonitor;
import com.lanretro.starmobile.ncw.collector.device.PowerStateListener;
import com.lanretro.starmobile.ncw.collector.handler.CollectorHandler2;
import com.lanretro.starmobile.ncw.collector.handler.task.ConnectionAction;
import com.lanretro.starmobile.ncw.collector.handler.task.TaskQueue;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Manages an ApkSubmitWorker thread and a pending ApkUploader task.
 * @see ApkUploader
 * @see ApkSubmitWorker
 *
 */
public final class ApkUploadManager extends CollectorHandler2 {
    /**
     * Package-visible so BatteryStateListener can reach it directly; null until getInstance runs.
     */
    static ApkUploadManager instance;
    public ApkSubmitWorker uploadThread = null;
    public ApkUploader pendingTask = null;

    protected ApkUploadManager() {
    }

    /**
     * Gets a singleton instance of ApkUploadManager.
     */
    public static synchronized ApkUploadManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new ApkUploadManager();
        final PowerStateListener listener = new BatteryStateListener();
        BatteryMonitor.getInstance().listeners.add(listener);
        CollectorUtils.logDebug("Battery event listener attached.");
        return instance;
    }

    /**
     * Stops the manager and cancels current uploader task.
     */
    public void stopUpload() {
        // Does nothing unless the worker exists and its state is UPLOADING, so a pending task with
        // no uploading worker is left as it is.
        if (!isUploading()) {
            return;
        }
        if (pendingTask != null) {
            // The abort is queued as a ConnectionAborter, which sets the uploader's interrupted
            // flag; the field is then cleared so a later call does not queue it again.
            new TaskQueue().enqueue(new ConnectionAction[] {new ConnectionAborter(this, pendingTask)});
            pendingTask = null;
        }
        if (uploadThread != null) {
            CollectorUtils.logDebug("Stopping apk upload thread.");
            uploadThread.cancel();
            CollectorUtils.logDebug("Apk upload thread stopped.");
            uploadThread = null;
        }
    }

    /**
     * Whether the upload thread exists and is in the uploading state.
     */
    public boolean isUploading() {
        return uploadThread != null && uploadThread.state == ApkSubmitWorker.UploadState.UPLOADING;
    }
}
