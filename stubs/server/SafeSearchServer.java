/*
 * Stand-in for the safe search server (the properties safesearch.search.url and
 * safesearch.suggest.url): a small HTTP server on this machine. GET .../safesearch/suggest?q=<text>
 * answers in the OpenSearch suggestion form ["text", ["phrase", ...]] with the known phrases that
 * start with the text; GET .../safesearch/search?q=<text>&src=<where> answers with an HTML result
 * page listing the known phrases that contain the text. Phrases are given with index(). Own code;
 * it computes every answer from the request.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SafeSearchServer {
    private final HttpServer http;
    private final List<String> phrases = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public SafeSearchServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/safesearch/suggest", this::handleSuggest);
        http.createContext("/safesearch/search", this::handleSearch);
        http.start();
    }

    public String searchUri() {
        return base() + "/safesearch/search";
    }

    public String suggestUri() {
        return base() + "/safesearch/suggest";
    }

    /** Adds phrases the server knows. */
    public void index(String... known) {
        Collections.addAll(phrases, known);
    }

    /** The paths and queries asked so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handleSuggest(HttpExchange exchange) throws IOException {
        String query = param(exchange, "q");
        StringBuilder json = new StringBuilder("[").append(quote(query)).append(",[");
        int count = 0;
        for (String phrase : snapshot()) {
            if (count < 5 && phrase.toLowerCase(Locale.US).startsWith(query.toLowerCase(Locale.US))) {
                json.append(count++ == 0 ? "" : ",").append(quote(phrase));
            }
        }
        json.append("]]");
        send(exchange, "application/json", json.toString());
    }

    private void handleSearch(HttpExchange exchange) throws IOException {
        String query = param(exchange, "q");
        StringBuilder html = new StringBuilder("<html><head><title>")
                .append(escape(query)).append(" - Safe Search</title></head><body><ul>");
        for (String phrase : snapshot()) {
            if (phrase.toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US))) {
                html.append("<li>").append(escape(phrase)).append("</li>");
            }
        }
        html.append("</ul></body></html>");
        send(exchange, "text/html", html.toString());
    }

    private List<String> snapshot() {
        synchronized (phrases) {
            return new ArrayList<>(phrases);
        }
    }

    private String param(HttpExchange exchange, String name) throws UnsupportedEncodingException {
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestURI().getPath() + (raw == null ? "" : "?" + raw));
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
