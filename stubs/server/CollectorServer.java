/*
 * Stand-in for the threat collector's upload server (upload_server_url): a small HTTP server on
 * this machine that takes the collector's report uploads (POST <base>/upload). It keeps each
 * upload's body and headers and answers 200 with the number of bytes it received; an empty
 * upload is answered 400. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CollectorServer {
    /** One upload as the server received it. */
    public static final class Upload {
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Upload(String path, Map<String, String> headers, byte[] body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();

    public CollectorServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ncw/", this::handle);
        http.start();
    }

    /** The address to configure as upload_server_url. */
    public String uploadUrl() {
        return base() + "/upload";
    }

    private String base() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/ncw";
    }

    public List<Upload> uploads() {
        return uploads;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "");
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
        }
        if (body.size() == 0) {
            reply(exchange, 400, "empty upload");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        uploads.add(new Upload(exchange.getRequestURI().getPath(), headers, body.toByteArray()));
        reply(exchange, 200, Integer.toString(body.size()));
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
