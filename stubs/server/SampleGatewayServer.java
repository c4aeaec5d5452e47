/*
 * Stand-in for the threat collector's sample gateway (_option_apk_submission_post_url and
 * _option_apk_submission_get_url in app.properties): a small HTTP server on this machine. A posted
 * sample (POST <base>/AVIS/postSuspectSample) is kept under its X-SAMPLE-CHECKSUM when the MD5 of
 * the body matches its X-CONTENT-CHECKSUM (200), else refused (400); a status query
 * (GET <base>/AVIS/getSampleStatus, the checksum in X-SAMPLE-CHECKSUM) answers X-Analysis-State
 * "accepted" for a sample it holds and "unknown" for any other. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SampleGatewayServer {
    /** One accepted sample: its request headers (names in lower case) and body. */
    public static final class Sample {
        public final Map<String, String> headers;
        public final byte[] body;

        Sample(Map<String, String> headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final Map<String, Sample> samples = new ConcurrentHashMap<>();

    public SampleGatewayServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/AVIS/postSuspectSample", this::post);
        http.createContext("/AVIS/getSampleStatus", this::status);
        http.start();
    }

    private String base() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/AVIS";
    }

    public String postUrl() {
        return base() + "/postSuspectSample";
    }

    public String statusUrl() {
        return base() + "/getSampleStatus";
    }

    /** The samples held, by their sample checksum (lower case). */
    public Map<String, Sample> samples() {
        return samples;
    }

    /** A sample the gateway already had before (from another device). */
    public void hold(String checksum) {
        samples.put(checksum.toLowerCase(Locale.ROOT), new Sample(new HashMap<>(), new byte[0]));
    }

    public void stop() {
        http.stop(0);
    }

    private void post(HttpExchange exchange) throws IOException {
        Map<String, String> headers = headers(exchange);
        byte[] body = read(exchange.getRequestBody());
        String checksum = headers.get("x-sample-checksum");
        String contentChecksum = headers.get("x-content-checksum");
        if (!"POST".equals(exchange.getRequestMethod()) || checksum == null || contentChecksum == null
                || body.length == 0 || !md5(body).equalsIgnoreCase(contentChecksum)) {
            reply(exchange, 400, null);
            return;
        }
        samples.put(checksum.toLowerCase(Locale.ROOT), new Sample(headers, body));
        reply(exchange, 200, null);
    }

    private void status(HttpExchange exchange) throws IOException {
        String checksum = headers(exchange).get("x-sample-checksum");
        if (checksum == null) {
            reply(exchange, 400, null);
            return;
        }
        reply(exchange, 200, samples.containsKey(checksum.toLowerCase(Locale.ROOT)) ? "accepted" : "unknown");
    }

    private static Map<String, String> headers(HttpExchange exchange) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        return headers;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, String analysisState) throws IOException {
        if (analysisState != null) {
            exchange.getResponseHeaders().set("X-Analysis-State", analysisState);
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
