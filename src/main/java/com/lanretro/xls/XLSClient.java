/*
 * Sends GET, PUT or POST requests to paths under '/xls/api/' on a configurable base URI,
 * optionally with a protobuf message serialised to bytes as the body, and wraps the status code
 * and body in an XLSClientResponse. Each call builds a new HttpClient through MAFCEElement,
 * attaches fixed headers plus an authorization header, and releases the client in a finally block.
 * One piece of state carries over between calls: an auth cookie captured from a Set-Cookie
 * response header, which then replaces the TGT on every later request.
 */
package com.lanretro.xls;

import com.google.protobuf.Message;
import com.lanretro.symlog.Logger;
import com.lanretro.util.http.MAFCEElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * This is the XLS client library.
 */
public class XLSClient {

    private static final String TAG = "XLSClient";

    /**
     * Only these three verbs are mapped to request objects in getRequest; a new verb needs a
     * matching branch there.
     */
    public static enum Method {
        GET, PUT, POST
    }

    private static final String DEFAULT_USER_AGENT = "NAT_JAVA/1.0";
    private static final String XLS_BASE_URI = "https://xls-server.example:8443";
    private static final String DEFAULT_ACCEPT_TYPES = "application/x-protobuf"
            + "," + "application/json";

    private String baseURI;
    private String userAgent;
    private Date date;
    /**
     * When true, the TGT is sent as 'Basic token:' followed by the TGT unchanged; when false, the
     * TGT alone is the Authorization value.
     */
    private boolean base64EncodeAuthHeader = true;
    /**
     * Used only while authToken is null and the TGT is non-empty.
     */
    private String tgt;
    /**
     * Either set by the caller or captured from a Set-Cookie response header. Once non-null, it is
     * sent as the Cookie header and the TGT is no longer used.
     */
    private String authToken;
    private String acceptTypes;

    /**
     * These same header instances are added to every request built by getHeaders.
     */
    private static final BasicHeader HEADER_CONTENT_TYPE = new BasicHeader(
            "Content-Type", "application/x-protobuf");
    private static final BasicHeader HEADER_ACCEPT = new BasicHeader("Accept",
            "application/x-protobuf");
    private static final BasicHeader HEADER_CONNECTION = new BasicHeader(
            "Connection", "Keep-Alive");
    private static final BasicHeader HEADER_CACHE_CONTROL = new BasicHeader(
            "Cache-Control", "no-cache");
    private static final BasicHeader HEADER_PRAGMA = new BasicHeader("Pragma",
            "no-cache");

    /**
     * Uses the built-in base URI with the default user agent and accept types.
     */
    public XLSClient() {
        this(XLS_BASE_URI);
    }

    public XLSClient(String baseURI) {
        this.baseURI = baseURI;
        userAgent = DEFAULT_USER_AGENT;
        acceptTypes = DEFAULT_ACCEPT_TYPES;
    }

    public XLSClient(String baseURI, String userAgent) {
        this.baseURI = baseURI;
        this.userAgent = userAgent;
        this.acceptTypes = DEFAULT_ACCEPT_TYPES;
    }

    public XLSClientResponse sendRequest(Method method, String path) {
        // The cast picks the Message overload; a bare null would match both the Message and the
        // byte[] overloads and fail to compile.
        return sendRequest(method, path, (Message) null);
    }

    public XLSClientResponse sendRequest(Method method, String path,
                                         Message protoMessage) {
        // A null message gives a null body, so no entity is attached to the request.
        return sendRequest(method, path, (protoMessage != null) ? protoMessage
                .toByteArray() : null);
    }

    /**
     * Returns a response that carries the status code for any HTTP reply, with the body filled
     * only for 200, 201 or 304. An IOException from execution is rethrown unchanged even though it
     * is not declared.
     */
    private XLSClientResponse sendRequest(Method method, String path,
                                          byte[] postData) {
        // Trim a leading and a trailing slash from the path
        if (path != null && path.length() > 0) {
            // The length check keeps a lone '/' here, and the trailing check below then removes
            // it. For example, '/users/' becomes 'users' and '/' becomes ''. Only one slash is
            // trimmed at each end, so '//a' becomes '/a'.
            if (path.charAt(0) == '/' && path.length() >= 2) {
                path = path.substring(1);
            }

            if (path.charAt(path.length() - 1) == '/') {
                path = path.substring(0, path.length() - 1);
            }
        } else {
            path = "";
        }

        String targetURI = baseURI + "/xls/api/" + path;

        // Log the start time of this request
        long start = System.currentTimeMillis();
        Logger.debug(TAG,
                "HTTP [" + method + "] to " + targetURI + " at time (ms): "
                        + start);

        // Create the HTTP request and connection
        URI uri = URI.create(targetURI);
        // uri.getPort() is -1 when the URI has no explicit port, and HttpHost then uses the
        // scheme's default port.
        HttpHost target = new HttpHost(uri.getHost(), uri.getPort(),
                uri.getScheme());
        HttpClient client = getHttpClient();
        // A null method reaches the else branch of getRequest and throws IllegalArgumentException
        // before the request is executed.
        HttpRequestBase request = getRequest(method, targetURI);
        // Set headers
        Header[] headers = getHeaders();

        request.setHeaders(headers);

        // A null or empty postData sends no body.
        if (postData != null && postData.length > 0) {
            ByteArrayEntity entity = new ByteArrayEntity(postData);
            ((HttpEntityEnclosingRequestBase) request).setEntity(entity);
        }

        XLSClientResponse response = null;
        try {
            HttpResponse resp = client.execute(target, request);
            // A null response is turned into an IOException so that it takes the same rethrow path
            // as transport failures.
            if (resp == null) {
                Logger.error(TAG, "Failed to get HTTP response from XLS");
                throw new IOException("Failed to get HTTP response from XLS");
            }

            StatusLine status = resp.getStatusLine();
            // The status code is recorded for every reply, so callers can still inspect error
            // codes; only the accepted branch below adds a body.
            response = new XLSClientResponse(status.getStatusCode());

            // Only the status codes 200, 201 and 304 are accepted.
            if (status.getStatusCode() == HttpStatus.SC_OK
                    || status.getStatusCode() == HttpStatus.SC_CREATED
                    || status.getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
                // Get the headers
                for (Header header : resp.getAllHeaders()) {
                    // Only a Set-Cookie whose value contains 'authToken' is kept, and if several
                    // match, the last one wins. For example, 'authToken=abc;Version=1' is stored
                    // as 'authToken=abc' and sent back as the Cookie header by getHeaders.
                    if (header.getName().equalsIgnoreCase("Set-Cookie")
                            && header.getValue().contains("authToken")) {
                        authToken = header.getValue();
                        authToken = authToken.replaceAll(";Version=1", "");
                        Logger.debug(TAG, "We got back authToken from O2");
                    }
                }

                // Get the body
                byte[] data = getResponseEntity(resp);
                // An empty or unreadable body leaves responseMessage null rather than a
                // zero-length array.
                if ((data == null) || (data.length <= 0)) {
                    Logger.debug(TAG, "Data is null?");
                } else {
                    Logger.debug(TAG, "Also read data of length = " + data.length);
                    response.setResponseMessage(data);
                }
            } else {
                // Error
                Logger.error(TAG, "Error connecting to " + uri
                        + " with response code: " + status.getStatusCode());
            }
        } catch (IOException ex) {
            Logger.error(TAG, "Encountered IOException for HTTP [" + method
                    + "] to " + uri);
            // rethrowUnchecked throws the original IOException itself; the throw keyword only
            // tells the compiler that this branch ends here.
            throw rethrowUnchecked(ex);
        } finally {
            // Runs on success, on an error status and on an exception alike, so the client is
            // released in each of these cases and the timing log also covers failed requests.
            MAFCEElement.releaseHttpClient(client);
            long end = System.currentTimeMillis();
            Logger.debug(TAG, "End request to " + uri + " at time (ms): " + end
                    + ". It took about " + (end - start) + " ms.");
        }
        return response;
    }

    /**
     * Sets each new client to HTTP/1.1, a UTF-8 content charset and Expect: 100-continue, and caps
     * connections at 30 per route and 30 in total.
     */
    private HttpClient getHttpClient() {
        HttpClient client = MAFCEElement.createHttpClient();
        HttpParams params = client.getParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, true);

        ConnManagerParams.setMaxConnectionsPerRoute(params,
                new ConnPerRouteBean(30));
        ConnManagerParams.setMaxTotalConnections(params, 30);

        return client;
    }

    /**
     * Maps the enum to a new request object for the full target URI; a null method falls through
     * to the exception.
     */
    private HttpRequestBase getRequest(Method method, String uri) {
        HttpRequestBase request = null;
        if (method == Method.GET) {
            request = new HttpGet(uri);
        } else if (method == Method.POST) {
            request = new HttpPost(uri);
        } else if (method == Method.PUT) {
            request = new HttpPut(uri);
        } else {
            throw new IllegalArgumentException("Not support such type!");
        }

        return request;
    }

    /**
     * The list is rebuilt on each call, so a token captured from an earlier response is picked up
     * by the very next request.
     */
    private Header[] getHeaders() {
        List<Header> headerList = new ArrayList<Header>();
        headerList.add(HEADER_CONTENT_TYPE);
        headerList.add(HEADER_ACCEPT);
        headerList.add(HEADER_CONNECTION);
        headerList.add(HEADER_CACHE_CONTROL);
        headerList.add(HEADER_PRAGMA);

        // Set authorization header.
        // The auth token from XLS takes priority over the TGT.
        if (authToken != null) {
            Logger.debug(TAG, "Reusing the authToken: ");
            headerList.add(new BasicHeader("Cookie", authToken));
        } else if ((tgt != null) && ((tgt.length() > 0))) {
            if (base64EncodeAuthHeader) {
                headerList.add(new BasicHeader("Authorization",
                        "Basic token:" + tgt));
            } else {
                headerList.add(new BasicHeader("Authorization", tgt));
            }
        }

        return headerList.toArray(new Header[0]);
    }

    /**
     * Reads the whole entity into memory in 512-byte chunks. Returns null when there is no entity
     * or the read fails; data is assigned only after the loop, so partial data from a failed read
     * is dropped.
     */
    private byte[] getResponseEntity(HttpResponse response) {
        byte[] data = null;
        InputStream is = null;

        try {
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                return null;
            }

            is = entity.getContent();
            // Read the content into a ByteArrayOutputStream, then into a byte array
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] rbuf = new byte[512];
            int len;
            while ((len = is.read(rbuf)) != -1) {
                os.write(rbuf, 0, len);
            }
            data = os.toByteArray();
        } catch (IOException ioe) {
            Logger.error(TAG, "XLS get response entity failed!");
        } finally {
            if (is != null) {
                try {
                    // Closing in finally means the content stream is closed after a failed read
                    // too.
                    is.close();
                } catch (IOException ioe) {
                    // Do nothing
                }
            }
        }

        return data;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseURI: ").append(baseURI).append("\n");
        sb.append("UserAgent: ").append(userAgent).append("\n");
        sb.append("Date: ").append(date).append("\n");
        sb.append("AuthToken: ").append(authToken).append("\n");
        sb.append("AcceptType: ").append(acceptTypes).append("\n");
        return sb.toString();
    }

    public String getBaseURI() {
        return baseURI;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Date getDate() {
        return date;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String t) {
        tgt = t;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public boolean getBase64EncodeAuthHeader() {
        return base64EncodeAuthHeader;
    }

    public String getAcceptType() {
        return acceptTypes;
    }

    public void setBaseURI(String baseURI) {
        this.baseURI = baseURI;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setBase64EncodeAuthHeader(boolean toByteEncode) {
        base64EncodeAuthHeader = toByteEncode;
    }

    public void setAcceptType(String acceptTypes) {
        this.acceptTypes = acceptTypes;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler needs no throws
        // clause. Erasure makes the cast do nothing at runtime, and the original checked exception
        // propagates unchanged.
        throw (T) thrown;
    }
}
