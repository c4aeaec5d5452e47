/*
 * Captures the HTTP status and, on success, the parsed ScanResponse, and ReputationClient reads
 * both fields right after posting. A non-success reply leaves response null and has its body
 * drained.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.InvalidProtocolBufferException;

import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.InputStream;
import java.util.Map;

final class ResponseHandler implements com.lanretro.starmobile.common.network.ResponseHandler {
    int responseCode;
    ScanResponse response;

    final ReputationClient owner;

    ResponseHandler(ReputationClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(int responseCode, InputStream responseBody) throws InvalidProtocolBufferException {
        this.responseCode = responseCode;
        if (HttpConnection.isSuccess(responseCode) && responseBody != null) {
            // parseFrom reads the whole stream; a malformed body throws out of onResponse with
            // responseCode already set and response left unchanged.
            this.response = ScanResponse.parseFrom(responseBody);
        } else {
            this.response = null;
            IoUtils.drainStream(responseBody);
        }
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }
}
