/*
 * Stand-in for the live-update server (the property liveupdate.ServerAddress): a small HTTP server
 * on this machine that serves the catalogs (<product>_<version>_<language>_livetri.zip) and patch
 * files published to it, answers 404 for anything else, and keeps the names it was asked for.
 * Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveUpdateServer {
    private final HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> requested = new CopyOnWriteArrayList<>();

    public LiveUpdateServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/liveupdate/", this::handle);
        http.start();
    }

    /** The address to set as liveupdate.ServerAddress. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/liveupdate/";
    }

    public void publish(String name, byte[] content) {
        files.put(name, content);
    }

    /** The file names asked for so far, in order. */
    public List<String> requested() {
        return requested;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/liveupdate/".length());
        requested.add(name);
        byte[] content = files.get(name);
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }
}
