/*
 * Sends backup requests over HTTP with one of four verbs and turns each reply into a
 * BackupResponse. Each verb method passes its verb to execute. execute builds a new HttpRequest
 * with fixed headers and timeouts, adds the request's own headers, streams the body through
 * transferBody, reads the status, headers and body through readResponse, and disconnects in a
 * finally block. readResponse turns a non-2xx status into an exception: 401 and 403 give
 * BackupAuthFailedException, and any other failure gives BackupNetworkException.
 */
package com.lanretro.feature.backup;

import android.support.v4.util.ArrayMap;
import com.lanretro.symlog.SymLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BackupHttpClient {
    private final static String TAG = "BackupHttpClient";

    private String userAgent;
    private String machineId;
    private boolean secure;

    BackupHttpClient(String userAgent, String machineId) {
        this(userAgent, machineId, true);
    }

    private BackupHttpClient(String userAgent, String machineId, boolean secure) {
        this.userAgent = userAgent;
        this.machineId = machineId;
        // the secure parameter is ignored; https is always used
        this.secure = true;
    }

    protected final BackupResponse<?> get(BackupRequest request) throws BackupException {
        return execute("GET", request);
    }

    protected final BackupResponse<?> put(BackupRequest request) throws BackupException {
        return execute("PUT", request);
    }

    protected final BackupResponse<?> post(BackupRequest request) throws BackupException {
        return execute("POST", request);
    }

    protected final BackupResponse<?> delete(BackupRequest request) throws BackupException {
        return execute("DELETE", request);
    }

    private BackupResponse<?> execute(String method, BackupRequest request) throws BackupException {
        // Sets a process-wide system property, so HttpURLConnection-based code in the whole app
        // stops reusing connections, not only this client.
        System.setProperty("http.keepAlive", "false");

        HttpRequest httRequest = null;
        BackupResponse<?> backupResponse;

        try {
            // init http request and set basic parameters
            final String url = request.getUrl();
            // A new request is built on every call and released in the finally block below, so
            // nothing from one call carries over to the next.
            httRequest = new HttpRequest(url, secure);
            httRequest.setMethod(method);
            httRequest.disableCaches(true);
            httRequest.enableInput(true);
            httRequest.setConnectTimeout(30000);
            httRequest.setReadTimeout(30000);

            httRequest.addHeader("User-Agent", userAgent);
            String debugMsg = "User-Agent:" + userAgent;

            httRequest.addHeader("x-mexico-appid", "YOUR_APP_ID");

            httRequest.addHeader("x-symc-machine-id", machineId);
            String debugMsg3 = "x-symc-machine-id:" + machineId;

            // set additional parameters
            for (Map.Entry<String, String> header : request.buildHeaders().entrySet()) {
                httRequest.addHeader(header.getKey(), header.getValue());
                String debugMsg4 = header.getKey() + ":" + header.getValue();
            }

            // The body must be sent before readResponse runs, because reading the status or the
            // response stream finishes the request.
            transferBody(httRequest, request);

            // read response from server
            backupResponse = readResponse(httRequest, request);
        } catch (IOException e) {
            // An IOException that reaches this point comes from building the request or sending
            // the body, so no response exists yet and null is passed.
            throw new BackupNetworkException(null, e);
        } catch (KeyManagementException e) {
            throw new BackupException(e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            throw new BackupException(e.getMessage(), e);
        } finally {
            // The reference is still null if the HttpRequest constructor threw, and then there is
            // nothing to disconnect.
            if (null != httRequest) {
                httRequest.disconnect();
            }
        }

        return backupResponse;
    }

    /**
     * Streams the request body in fixed-length mode. The declared length is whatever available()
     * reports before the first read. For example, 20000 available bytes give a buffer of
     * min(20000, 8192) = 8192. Full reads then send 8192, 8192 and 3616 bytes, and checkCancelled
     * sees the running totals 8192, 16384 and 20000.
     */
    private static void transferBody(HttpRequest req, BackupRequest backupRequest)
            throws BackupException, IOException {
        // send body
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        try {
            inputStream = backupRequest.getBodyStream();
            // if no body in request, just return
            if (null == inputStream) {
                // The return is inside try, so the finally block still runs. Both streams are
                // null, so it closes nothing, and output is never enabled for a bodiless request.
                return;
            }

            final int maxBufferSize = 8192; // 8k

            BufferedInputStream in = new BufferedInputStream(inputStream);
            final int contentLength = in.available();
            // The fixed length and output flag are set before getOutputStream, since the streaming
            // mode has to be chosen before the connection starts sending.
            req.setFixedLengthStreamingMode(contentLength);
            req.enableOutput(true);

            outputStream = new BufferedOutputStream(req.getOutputStream());
            // at least one byte, so that the read loop can reach the end of the stream
            int bufferSize = Math.max(1, Math.min(contentLength, maxBufferSize));
            byte[] buffer = new byte[bufferSize];

            int readLen;
            int sentLen = 0;
            while ((readLen = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLen);
                sentLen = sentLen + readLen;
                // Gets the cumulative byte count, not the size of this chunk.
                backupRequest.checkCancelled(sentLen);
            }

            outputStream.flush();
        } finally {
            // Close failures are only logged, so they never replace an exception already thrown
            // from the try block.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    SymLogger.error(TAG, "IOException on output: " + e.getMessage());
                }
            }

            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SymLogger.error(TAG, "IOException on closing input: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Gathers the response headers, the status and the body into a BackupResponse. A 2xx body goes
     * to the request's own stream if it supplies one. Any other body is kept in memory so that it
     * travels with the response or with the exception.
     */
    private static BackupResponse<?> readResponse(HttpRequest req, BackupRequest backupRequest)
            throws BackupException {
        // read response header
        BackupResponse<?> backupResponse = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        int status = -1;

        Map<String, String> httpHeaders = new ArrayMap<String, String>();
        try {
            // keep only the first value of each header
            final Map<String, List<String>> headersMap = req.getHeaderFields();
            // Entries with a null key are skipped. If a header repeats, for example two Set-Cookie
            // lines, only the first value is stored.
            if (null != headersMap) {
                for (Map.Entry<String, List<String>> entry : req.getHeaderFields().entrySet()) {
                    if (null != entry.getKey()) {
                        httpHeaders.put(entry.getKey(), entry.getValue().get(0));
                    }
                }
            }

            status = req.getResponseCode();

            // receive response body
            inputStream = req.getInputStream();
            if (null != inputStream) {
                final int maxBufferSize = 8192; // 8k
                BufferedInputStream in = new BufferedInputStream(inputStream);
                byte[] buffer = new byte[maxBufferSize];

                // Save body to local storage as requested
                int readLen;
                int receivedLen = 0;
                // Only a successful response may go to the caller's stream. An error body, such as
                // a 404 page, always lands in the byte array instead.
                if (status / 100 == 2) {
                    outputStream = backupRequest.getOutputStream();
                }
                // Without a stream from the request, the body is kept
                // in a byte array output stream so that it can be
                // passed back in the response.
                if (null == outputStream) {
                    outputStream = new ByteArrayOutputStream();
                }

                while ((readLen = in.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readLen);
                    receivedLen += readLen;
                    // Like checkCancelled on upload, this gets the running total of bytes
                    // received.
                    backupRequest.onProgress(receivedLen);
                }
            }

            // When the request's own stream took the body, the response carries no body bytes,
            // because the data has already gone to that stream.
            if (null != outputStream && outputStream instanceof ByteArrayOutputStream) {
                backupResponse = new BackupResponse<ByteArrayOutputStream>(
                        status, req.getResponseMessage(), httpHeaders, ((ByteArrayOutputStream) outputStream).toByteArray());
            } else {
                backupResponse = new BackupResponse<ByteArrayOutputStream>(
                        status, req.getResponseMessage(), httpHeaders);
            }

            // A non-2xx status is raised as an IOException so that the catch below maps it. The
            // response already built, including its error body, stays attached.
            if ((status / 100) != 2) {
                throw new IOException("request failed.");
            }

            return backupResponse;
        } catch (IOException e) {
            // The response is still null if reading headers, status or body failed. The status is
            // then -1 if getResponseCode never returned, for example after a dropped connection.
            if (null == backupResponse) {
                backupResponse = new BackupResponse<ByteArrayOutputStream>(
                        status, "no response received", httpHeaders);
            }
            // For example, 403 gives BackupAuthFailedException, while 500 or -1 gives
            // BackupNetworkException.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                    || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new BackupAuthFailedException(backupResponse, e);
            } else {
                throw new BackupNetworkException(backupResponse, e);
            }
        } finally {
            String.format(Locale.US, "[%s] %s : received status: %d", req.getRequestMethod(), req.getUrl(),
                    Integer.valueOf(status));

            // The stream supplied by the request is closed here too, so the caller must not expect
            // to keep writing to it after the call.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    SymLogger.error(TAG, "IOException on output: " + e.getMessage());
                }
            }

            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SymLogger.error(TAG, "IOException on closing input: " + e.getMessage());
                }
            }
        }
    }
}
