package com.lanretro.starmobile.ncw.collector.receiver.upload;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.callrepu.CallRepuUri;
import com.lanretro.starmobile.ncw.collector.handler.upload.SmrsExporter;
import com.lanretro.starmobile.ncw.collector.handler.upload.UploadConfig;
import com.lanretro.starmobile.ncw.collector.handler.upload.Uploader;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.mismatch.MismatchUri;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProvider;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.runtimeinfo.RuntimeInfoUri;
import com.lanretro.starmobile.ncw.collector.trustedapp.TrustedAppUri;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.File;
import java.io.IOException;

/**
 * On the upload alarm, exports the stored reports into one file and uploads it to the collector
 * server; once the server took it, the uploaded runtime, mismatch, trusted app and call reputation
 * rows are deleted (the package inventory stays as the base of later changes).
 */
public final class UploadReceiver extends ActionFilterInterceptor {
    private static String[] actions = {"com.lanretro.starmobile.ncw.collector.UPLOAD_DATA"};

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        String url = CollectorSettings.getCollectorUrl();
        if (url == null || url.length() == 0) {
            url = CollectorManager.getConfig().serverUrl;
        }
        if (url == null || url.length() == 0) {
            CollectorUtils.logWarning("No collector server to upload to.");
            return true;
        }
        File file = SmrsExporter.export();
        if (file == null) {
            return true;
        }
        try {
            UploadConfig config = new UploadConfig();
            config.serverUrl = url;
            if (new Uploader(config).upload(file)) {
                CollectorSettings.setLastUploadSuccess(System.currentTimeMillis());
                CollectorDataProvider provider = CollectorDataProviderHolder.getInstance(context);
                provider.delete(RuntimeInfoUri.URI, null, null);
                provider.delete(MismatchUri.URI, null, null);
                provider.delete(TrustedAppUri.URI, null, null);
                provider.delete(CallRepuUri.URI, null, null);
            }
        } catch (IOException e) {
            CollectorUtils.logWarningWithException("Failed to upload collected data.", e);
        } finally {
            file.delete();
        }
        return true;
    }

    @Override
    protected String[] getActions() {
        return actions;
    }
}
