/*
 * Runs on the upload HandlerThread's looper. It handles queued upload messages by calling
 * uploadFiles with the storage and connection packed by scheduleUpload. On self-destruct it shuts
 * the thread down, but only if no upload is still pending.
 */
package com.lanretro.starmobile.common.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

final class UploadMessageHandler extends Handler {
    static final int MSG_WHAT_SELF_DESTRUCTION = -1;
    static final int MSG_WHAT_UPLOAD_FILES = 1001;
    final FileTelemetryUploader uploader;

    public UploadMessageHandler(final FileTelemetryUploader uploader, final Looper looper) {
        super(looper);
        this.uploader = uploader;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            uploader.lock.lock();
            // This check runs under the uploader's lock, so a scheduleUpload that queued an upload
            // in time keeps the thread alive. The upload itself runs outside the lock, so
            // scheduling is not blocked during network I/O.
            if (msg.what == MSG_WHAT_SELF_DESTRUCTION &&
                    !super.hasMessages(MSG_WHAT_UPLOAD_FILES)) {
                uploader.uploadHandler = null;
                uploader.uploadThread = null;
                // Quitting makes this handler unusable, which is why the fields were cleared
                // first.
                this.getLooper().quit();
                StarMobileLog.verbose("telemetry upload handler thread quited");
                return;
            }
        } finally {
            uploader.lock.unlock();
        }

        if (msg.what == MSG_WHAT_UPLOAD_FILES) {
            Object[] objects = (Object[])msg.obj;
            TelemetryUploader uploader = (TelemetryUploader)objects[0];
            TelemetryStorage storage = (TelemetryStorage)objects[1];
            UrlConnectionWrapper conn = (UrlConnectionWrapper)objects[2];

            uploader.uploadFiles(storage, conn);
        }

    }
}
