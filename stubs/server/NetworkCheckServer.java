/*
 * Stand-in for the servers the Wi-Fi network checks of dendrite talk to: a small HTTP server on
 * this machine. Its DNS-over-HTTPS endpoint (/dns-query, the DNSSpoof check's doh_url) answers a
 * reverse lookup of an in-addr.arpa name in the JSON form of DoH, with the SOA record of the zone
 * that the server holds for the address (Status 3 and the in-addr.arpa zone's SOA for an address
 * it has no zone for). Its web endpoints are what the SSLStrip check asks for over plain HTTP:
 * /secure/... moves the request to the same address over HTTPS (301), as a site that
 * enforces HTTPS does; /plain/... answers 200 with a page, as a stripped connection does.
 * Own code.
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkCheckServer {
    private final HttpServer http;
    /** Address (dotted IPv4) to the name of the zone that holds its reverse record. */
    private final Map<String, String> zones = new ConcurrentHashMap<>();

    public NetworkCheckServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/dns-query", this::dnsQuery);
        http.createContext("/secure/", this::secure);
        http.createContext("/plain/", this::plain);
        http.start();
    }

    /** Serves the reverse records of the address from the given zone. */
    public void addZone(String address, String zone) {
        zones.put(address, zone);
    }

    /** The DoH address with a query ready for the name to be appended. */
    public String dohUrl() {
        return base() + "/dns-query?ct=application/dns-json&type=A&name=";
    }

    public String url(String path) {
        return base() + path;
    }

    private String base() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void dnsQuery(HttpExchange exchange) throws IOException {
        String name = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("name=")) {
                name = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        if (name == null || !name.endsWith(".in-addr.arpa")) {
            send(exchange, 400, "{\"Status\":1}", "application/dns-json");
            return;
        }
        // 4.3.2.1.in-addr.arpa is the reverse name of 1.2.3.4.
        String[] octets = name.substring(0, name.length() - ".in-addr.arpa".length()).split("\\.");
        StringBuilder address = new StringBuilder();
        for (int i = octets.length - 1; i >= 0; i--) {
            address.append(octets[i]).append(i > 0 ? "." : "");
        }
        String zone = zones.get(address.toString());
        int status = zone == null ? 3 : 0;
        if (zone == null) {
            zone = "in-addr.arpa";
        }
        String soa = zone + ". hostmaster." + zone + ". 1 7200 3600 1209600 3600";
        String body = "{\"Status\":" + status + ",\"Question\":[{\"name\":\"" + name + ".\",\"type\":1}],"
                + "\"Authority\":[{\"name\":\"" + zone + ".\",\"type\":6,\"TTL\":3600,\"data\":\"" + soa + "\"}]}";
        send(exchange, 200, body, "application/dns-json");
    }

    private void secure(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        exchange.getResponseHeaders().set("Location", "https://" + host + exchange.getRequestURI().getPath());
        send(exchange, 301, "", "text/html");
    }

    private void plain(HttpExchange exchange) throws IOException {
        send(exchange, 200, "<html><body>" + exchange.getRequestURI().getPath() + "</body></html>", "text/html");
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
