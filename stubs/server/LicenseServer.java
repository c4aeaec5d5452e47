/*
 * Stand-in for the licence servers (the property sas.servers): a small HTTP server on this
 * machine that reads each licence request (activation, activation by account or by connect token,
 * sync, renewal status: the request's template id is the first segment of its path) and refuses
 * it: every request gets 403 with STATUS=<code> naming the refused operation. No licence is ever
 * granted. Own code.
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
import java.util.List;

public final class LicenseServer {
    /** One licence request as the server read it. */
    public static final class Request {
        public final String template;
        public final String machineId;
        public final String query;

        Request(String template, String machineId, String query) {
            this.template = template;
            this.machineId = machineId;
            this.query = query;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    public LicenseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sas", this::handle);
        server.start();
    }

    /** The value for sas.servers. */
    public String uri() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sas";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/sas".length());
        String[] segments = path.split("/");
        String template = segments.length > 1 ? segments[1] : "";
        String machineId = exchange.getRequestHeaders().getFirst("X-Symc-Machine-Id");
        synchronized (this) {
            requests.add(new Request(template, machineId, exchange.getRequestURI().getRawQuery()));
        }
        // The status tells the refused operation apart: a request without a machine id is
        // malformed, any other is refused.
        int status = machineId == null || machineId.isEmpty() ? 400 : 403;
        byte[] body = ("STATUS=" + status + ";TEMPLATE=" + template + ";").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
