package com.lanretro.starmobile.titan;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.network.ResponseHandler;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Handles the response returned by the server.
 */
final class ResponseCallback implements ResponseHandler {
    /**
     * The callback fields are reset by the manager before each post and read after it returns, on
     * the same thread.
     */
    final ReputationQueryManager owner;
    boolean consumed;
    Response response;
    int responseCode;

    ResponseCallback(ReputationQueryManager owner) {
        this.owner = owner;
        this.responseCode = Integer.MIN_VALUE;
        consumed = false;
    }

    @Override
    public final void onResponse(int responseCode, InputStream is) throws InvalidProtocolBufferException {
        this.responseCode = responseCode;

        //If the response code is HTTP_OK. Try to create a Response. Try to drain stream in other cases.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            // A malformed body throws out of onResponse, so consumed stays false and the manager
            // reports status 2.
            response =
             Response.parseFrom(is);
        } else {
            response = null;
            // Non-200 bodies are read to the end, presumably so the kept-alive connection can be
            // reused.
            IoUtils.drainStream(is);
        }
        consumed = true;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

}
