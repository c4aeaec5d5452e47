/*
 * Stand-in for the VPN service the VPN SDK asks (the properties' vpn.api.url): a small HTTP
 * server on this machine. It holds the VPN endpoints a test gives it, one per region (country
 * code). /regions answers the auto region and the regions it has endpoints for;
 * /discovery?region=CODE answers the endpoint of that region and where it is (auto: the first
 * region it was given), 404 for a region it has no endpoint for. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class VpnServer {
    private final HttpServer http;
    /** Region (country code) to the endpoint ("host:port") of its VPN server, in the order given. */
    private final Map<String, String> endpoints = new LinkedHashMap<>();

    public VpnServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/vpn/regions", this::regions);
        http.createContext("/vpn/discovery", this::discovery);
        http.start();
    }

    public synchronized void addEndpoint(String countryCode, String endpoint) {
        endpoints.put(countryCode, endpoint);
    }

    /** The address for vpn.api.url. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/vpn";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void regions(HttpExchange exchange) throws IOException {
        StringBuilder body = new StringBuilder("{\"regions\":[\"auto\"");
        for (String code : endpoints.keySet()) {
            body.append(",\"").append(code).append('"');
        }
        send(exchange, 200, body.append("]}").toString());
    }

    private synchronized void discovery(HttpExchange exchange) throws IOException {
        String region = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("region=")) {
                region = URLDecoder.decode(pair.substring(7), "UTF-8");
            }
        }
        if ("auto".equals(region) && !endpoints.isEmpty()) {
            region = endpoints.keySet().iterator().next();
        }
        String endpoint = region == null ? null : endpoints.get(region);
        if (endpoint == null) {
            send(exchange, 404, "{}");
            return;
        }
        String name = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
        send(exchange, 200, "{\"endpoint\":\"" + endpoint + "\",\"location\":{\"name\":\"" + name
                + "\",\"country_code\":\"" + region + "\"}}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
