/*
 * Handles the platform connectivity-change broadcast. When DeviceUtils reports no network access,
 * it stops APK uploading through ApkUploadManager. It then refreshes TrafficMonitor and always
 * lets processing continue.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.device.TrafficMonitor;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkUploadManager;

public final class ConnectivityChangeHandler extends ActionFilterInterceptor {
    private static String[] actions = {ConnectivityManager.CONNECTIVITY_ACTION};

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        if (!DeviceUtils.hasNetworkAccess()) {
            ApkUploadManager.getInstance().stopUpload();
        }
        // Runs on every connectivity change, whether the network came up or went down.
        TrafficMonitor.getInstance().update(false);
        return true;
    }

    @Override
    protected String[] getActions() {
        return actions;
    }
}
