/*
 * Holds one backup-service HTTP request: a URL, optional content and accept types, and an optional
 * in-memory body. The setters return this so they chain. buildHeaders assembles a fresh header map
 * on each call. checkCancelled, onProgress and getOutputStream do nothing here and are left for
 * subclasses to override.
 */
package com.lanretro.feature.backup;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

class BackupRequest {
    private String url;
    private String contentType;
    private String acceptType;
    private byte[] body;

    BackupRequest(String url) {
        this.url = url;
    }

    final BackupRequest acceptJson() {
        this.acceptType = "application/json";
        return this;
    }

    final BackupRequest acceptProtobuf() {
        this.acceptType = "application/x-protobuf";
        return this;
    }

    final BackupRequest setJsonBody(String json) {
        this.contentType = "application/json";
        // The JSON text is stored as UTF-8 bytes; a null argument throws NullPointerException.
        this.body = json.getBytes(Charset.forName("UTF-8"));
        return this;
    }

    final BackupRequest setProtobufBody(byte[] protobuf) {
        this.contentType = "application/x-protobuf";
        this.body = protobuf;
        return this;
    }

    void checkCancelled(int state) throws BackupCancelException {

    }

    void onProgress(int progress) {

    }

    protected String getContentType() {
        return this.contentType;
    }

    final String getUrl() {
        return this.url;
    }

    Map<String, String> buildHeaders() throws BackupException {
        // Capacity 5 covers the most headers added: three fixed ones plus the optional
        // Content-Type and Accept.
        Map<String, String> headers = new ArrayMap<>(5);
        headers.put("charset", "utf-8");
        headers.put("connection", "close");
        // Each call makes a new id: "nms-" followed by a random UUID with its dashes removed, so
        // two calls never share an id.
        headers.put("X-Symc-Request-Id", String.format("nms-%s", new Object[]{UUID.randomUUID().toString().replace("-", "")}));
        // Reads through getContentType() rather than the field, so an overriding subclass supplies
        // its own type.
        if (!TextUtils.isEmpty(this.getContentType())) {
            headers.put("Content-Type", this.getContentType());
        }

        if (!TextUtils.isEmpty(this.acceptType)) {
            headers.put("Accept", this.acceptType);
        }

        return headers;
    }

    InputStream getBodyStream() throws BackupException {
        // Returns a new stream over the same bytes on each call, so the body can be read again;
        // returns null when no body was set.
        return this.body != null ? new ByteArrayInputStream(this.body) : null;
    }

    OutputStream getOutputStream() throws BackupException {
        return null;
    }
}
