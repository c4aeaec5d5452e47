/*
 * ConnectionAction that ApkUploadManager.stopUpload queues; when abort runs it marks the given
 * ApkUploader as interrupted.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import com.lanretro.starmobile.ncw.collector.handler.task.ConnectionAction;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

final class ConnectionAborter extends ConnectionAction {
    final ApkUploadManager manager;
    final ApkUploader task;

    ConnectionAborter(final ApkUploadManager manager, final ApkUploader task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void abort() {
        CollectorUtils.logDebug("Aborting Apk uploading connection");
        // Only the flag is set here; no connection object is closed by this method.
        task.interrupted = true;
        CollectorUtils.logDebug("Uploading connection aborted");
    }
}
