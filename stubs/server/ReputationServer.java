/*
 * Stand-in for the web reputation server (the property webreputation.brief.url): a small HTTP
 * server on this machine answering GET .../reputation/brief?url=<address> in the XML form the
 * reputation client reads. The answer names the site (its host without "www.") in a <site>
 * element holding one element per category the site is rated in (for example <PHISH cnt="1"/>),
 * and a <symantec> element with the seconds the rating may be cached. Categories are given to
 * sites with rate(); every other site has none. Own code; it computes every answer from the
 * request.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReputationServer {
    private final HttpServer http;
    private final Map<String, String> categories = new ConcurrentHashMap<>();
    private final List<String> queried = Collections.synchronizedList(new ArrayList<String>());

    public ReputationServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/reputation/brief", this::handleBrief);
        http.start();
    }

    /** The address to set as webreputation.brief.url. */
    public String briefUri() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/reputation/brief";
    }

    /** Rates the site (a host name) in the given category, e.g. "PHISH". */
    public void rate(String host, String category) {
        categories.put(host.toLowerCase(Locale.US), category);
    }

    /** The addresses asked about so far, in order. */
    public List<String> queried() {
        synchronized (queried) {
            return new ArrayList<>(queried);
        }
    }

    public void stop() {
        http.stop(0);
    }

    static String hostOf(String address) {
        String rest = address;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int end = rest.length();
        for (char c : new char[] {'/', '?', '#', ':'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String host = rest.substring(0, end).toLowerCase(Locale.US);
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    private void handleBrief(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String address = query != null && query.startsWith("url=") ? query.substring(4) : "";
        queried.add(address);
        String host = hostOf(address);
        String category = categories.get(host);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><brief>");
        xml.append("<site id=\"").append(host).append("\">");
        if (category != null) {
            xml.append('<').append(category).append(" cnt=\"1\"/>");
        }
        xml.append("</site><symantec cacheP=\"600\" cacheN=\"600\"/></brief>");
        byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(address.isEmpty() ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
