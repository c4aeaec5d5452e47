/*
 * Holds the HTTP status of a single telemetry upload: onResponse stores the code in a
 * package-private field that FileTelemetryUploader reads after the upload call returns. The
 * response body is read to the end and thrown away.
 */
package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.network.ResponseHandler;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.InputStream;
import java.util.Map;

/**
 * {@link ResponseCallback} for uploads made by {@link FileTelemetryUploader}.
 */
final class UploadResponseHandler implements ResponseHandler {
    final FileTelemetryUploader uploader;
    int statusCode;

    UploadResponseHandler(final FileTelemetryUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final void onResponse(final int status, final InputStream responseStream) {
        this.statusCode = status;
        // Drain the response stream.
        IoUtils.drainStream(responseStream);
    }
}
