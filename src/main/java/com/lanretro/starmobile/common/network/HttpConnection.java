package com.lanretro.starmobile.common.network;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * {@link UrlConnectionWrapper} over HttpURLConnection; subclasses set the timeouts and the headers
 * sent with every request.
 */
public abstract class HttpConnection implements UrlConnectionWrapper {

    private final URL url;

    protected HttpConnection(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    /**
     * True for a 2xx status.
     */
    public static boolean isSuccess(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }

    @Override
    public String getUrl() {
        return url.toString();
    }

    public int getConnectTimeout() {
        return 30000;
    }

    public int getReadTimeout() {
        return 60000;
    }

    public Map<String, String> getDefaultHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void post(byte[] body, Map<String, String> headers, ResponseHandler handler) throws IOException {
        send(new ByteArrayInputStream(body), body.length, headers, handler);
    }

    @Override
    public void upload(File file, Map<String, String> headers, ResponseHandler handler) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            send(in, file.length(), headers, handler);
        } finally {
            in.close();
        }
    }

    private void send(InputStream body, long length, Map<String, String> headers, ResponseHandler handler)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(getConnectTimeout());
            connection.setReadTimeout(getReadTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode((int) length);
            addHeaders(connection, getDefaultHeaders());
            addHeaders(connection, headers);
            if (handler != null) {
                addHeaders(connection, handler.getHeaders());
            }
            OutputStream out = connection.getOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = body.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream response = isSuccess(status) ? connection.getInputStream() : connection.getErrorStream();
            try {
                if (handler != null) {
                    handler.onResponse(status, response);
                }
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void addHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }
}
