/*
 * Stand-in for Firebase Remote Config's server (the address remoteconfig.url names): a small HTTP
 * server on this machine. A fetch answers the app's parameters that a test gave it, each a string
 * value under its key, as {"entries": {key: value}}. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class RemoteConfigServer {
    private final HttpServer http;
    private final Map<String, String> entries = new TreeMap<>();

    public RemoteConfigServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/remoteconfig", this::fetch);
        http.start();
    }

    /** Serves [value] as the value of the parameter [key]. */
    public synchronized void put(String key, String value) {
        entries.put(key, value);
    }

    /** The address to set as remoteconfig.url. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/remoteconfig";
    }

    public void stop() {
        http.stop(0);
    }

    private void fetch(HttpExchange exchange) throws IOException {
        StringBuilder body = new StringBuilder("{\"entries\":{");
        synchronized (this) {
            String separator = "";
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                body.append(separator).append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
                separator = ",";
            }
        }
        byte[] bytes = body.append("}}").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
