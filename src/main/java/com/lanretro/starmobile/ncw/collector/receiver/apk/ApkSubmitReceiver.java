package com.lanretro.starmobile.ncw.collector.receiver.apk;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkSubmitWorker;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkUploadManager;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkUploader;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * On the upload alarm, starts the APK sample submission when it is enabled and no submission is
 * running.
 */
public final class ApkSubmitReceiver extends ActionFilterInterceptor {
    private static String[] actions = {"com.lanretro.starmobile.ncw.collector.UPLOAD_DATA"};

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        if (!CollectorSettings.isApkSubEnabled()) {
            CollectorUtils.logDebug("APK submission is disabled.");
            return true;
        }
        ApkUploadManager manager = ApkUploadManager.getInstance();
        if (manager.isUploading()) {
            return true;
        }
        ApkUploader uploader = new ApkUploader();
        manager.pendingTask = uploader;
        manager.uploadThread = new ApkSubmitWorker(uploader);
        manager.uploadThread.start();
        return true;
    }

    @Override
    protected String[] getActions() {
        return actions;
    }
}
