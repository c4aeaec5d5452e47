/*
 * Stand-in for the ping (statistics) server that the app's ping queues post to: a small HTTP
 * server on this machine that takes each form-encoded ping, decodes its parameters and keeps
 * them. Own code; it answers 200 for a ping that names its machine id (MID) and 400 otherwise.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PingServer {
    private final HttpServer http;
    private final List<Map<String, String>> pings = new CopyOnWriteArrayList<>();

    public PingServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ping", this::handle);
        http.start();
    }

    /** The address to configure as the ping server's. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort()
                + "/ping";
    }

    /** The parameters of each ping received so far, in the order they came. */
    public List<Map<String, String>> pings() {
        return pings;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status = 400;
        if (params.get("MID") != null && !params.get("MID").isEmpty()) {
            pings.add(params);
            status = 200;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
