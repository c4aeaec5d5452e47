/*
 * Stand-in for the configuration server of program B's Stapler classifiers (the address
 * staplerclassifiers.configuration.url names): a small HTTP server on this machine. Its
 * configuration (/staplerclassifiers/config.json) is the classifiers' entries a test gave it, by
 * configuration key, under a version that goes up with every change, as the client expects
 * ({"version": n, "configuration": {key: entry}}). /generate_204 answers 204, as the check address
 * of a network without a captive portal does; /page/... serves the pages a test gave it (the
 * pages the content manipulation check fetches). Own code.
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

public final class StaplerConfigServer {
    private final HttpServer http;
    /** Configuration key to the entry's JSON object. */
    private final Map<String, String> entries = new TreeMap<>();
    /** Path to the page served there. */
    private final Map<String, String> pages = new TreeMap<>();
    private int version = 0;

    public StaplerConfigServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/staplerclassifiers/config.json", this::configuration);
        http.createContext("/generate_204", exchange -> send(exchange, 204, ""));
        http.createContext("/page/", this::page);
        http.start();
    }

    /** Serves [json] (an object) as the entry of [key]; the configuration's version goes up. */
    public synchronized void put(String key, String json) {
        entries.put(key, json);
        version++;
    }

    /** Serves [html] at [path] (under /page/). */
    public synchronized void putPage(String path, String html) {
        pages.put(path, html);
    }

    public String url(String path) {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + path;
    }

    public void stop() {
        http.stop(0);
    }

    private void configuration(HttpExchange exchange) throws IOException {
        StringBuilder body = new StringBuilder();
        synchronized (this) {
            body.append("{\"version\":").append(version).append(",\"configuration\":{");
            String separator = "";
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                body.append(separator).append('"').append(entry.getKey()).append("\":").append(entry.getValue());
                separator = ",";
            }
            body.append("}}");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, body.toString());
    }

    private void page(HttpExchange exchange) throws IOException {
        String html;
        synchronized (this) {
            html = pages.get(exchange.getRequestURI().getPath());
        }
        if (html == null) {
            send(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        send(exchange, 200, html);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
