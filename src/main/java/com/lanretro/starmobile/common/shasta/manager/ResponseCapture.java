/*
 * Records the status code of one HTTP response and, when HttpConnection.isSuccess accepts that
 * code and a stream is given, reads the whole body into a byte array. In every other case it
 * clears the stored body and closes the stream quietly. ShastaQueryClient makes a new instance for
 * each attempt, passes it to post, then reads statusCode and getBody().
 */
package com.lanretro.starmobile.common.shasta.manager;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.ResponseHandler;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * This class captures the status code and, on success, the bytes of the response body.
 */
public final class ResponseCapture implements ResponseHandler {

    private byte[] body; // The readings of the response body

    int statusCode;

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void onResponse(final int code, InputStream body) throws IOException {
        // The code is stored before any reading, so statusCode is set even if reading the stream
        // throws.
        this.statusCode = code;
        if (HttpConnection.isSuccess(code) && body != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int read;
            byte[] buffer = new byte[1024];
            // Copies up to 1024 bytes per read until read returns -1, so a body of any length is
            // gathered.
            while ((read = body.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            this.body = os.toByteArray();
            body.close();
            os.close();
            StarMobileLog.info("length of response body read : %d", this.body.length);

        } else {
            // Clears the field so a failed response never leaves body bytes from earlier.
            this.body = null;
            IoUtils.closeQuietly(body);
        }
    }

    public byte[] getBody() {
        return body;
    }
}
