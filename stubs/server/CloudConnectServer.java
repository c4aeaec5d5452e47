/*
 * Stand-in for the cloud connect server's silent REST API (the properties cc.server.url and
 * psl.cc.server.url): a small HTTP server on this machine. An activate request whose CCKey is a
 * well-formed product key (five groups of five letters or digits) is answered with one required
 * ACTIVATION job carrying a connect token derived from the key and the device's endpoint, which the
 * app then takes to the licence servers; a missing or malformed key is answered with a failure and
 * no job. Own code; it computes every answer from the request.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CloudConnectServer {
    private final HttpServer server;
    private final List<JsonObject> requests = new ArrayList<>();

    public CloudConnectServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cc", this::handle);
        server.start();
    }

    /** The value for cc.server.url and psl.cc.server.url. */
    public String uri() {
        return "http://localhost:" + server.getAddress().getPort() + "/cc";
    }

    public void stop() {
        server.stop(0);
    }

    /** The JSON bodies of the requests received, in order. */
    public synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    /** The connect token the server issues for a key on a device endpoint. */
    public static String connectToken(String key, String endpointId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (normalize(key) + "|" + endpointId).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder("CT");
            for (int i = 0; i < 12; i++) {
                token.append(String.format(Locale.US, "%02X", digest[i]));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String normalize(String key) {
        return key.replaceAll("[\\s-]", "").toUpperCase(Locale.US);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        if (request == null) {
            request = new JsonObject();
        }
        synchronized (this) {
            requests.add(request);
        }
        JsonObject reply = new JsonObject();
        if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith("/cc/cloudconnect/silent/")) {
            send(exchange, 404, reply);
            return;
        }
        String action = path.substring(path.lastIndexOf('/') + 1);
        reply.addProperty("action", action);
        String key = request.has("CCKey") && !request.get("CCKey").isJsonNull() ? request.get("CCKey").getAsString() : "";
        if (!"activate".equalsIgnoreCase(action)) {
            reply.addProperty("status", 1);
            reply.addProperty("failReason", "UNSUPPORTED_ACTION");
        } else if (!normalize(key).matches("[A-Z0-9]{25}")) {
            reply.addProperty("status", 1);
            reply.addProperty("failReason", "INVALID_KEY");
        } else {
            String endpoint = request.has("EndPointId") ? request.get("EndPointId").getAsString() : "";
            JsonObject data = new JsonObject();
            data.addProperty("ConnectToken", connectToken(key, endpoint));
            JsonObject job = new JsonObject();
            job.addProperty("Job", "ACTIVATION");
            job.addProperty("Required", true);
            job.add("Data", data);
            JsonArray jobs = new JsonArray();
            jobs.add(job);
            reply.addProperty("status", 0);
            reply.add("data", jobs);
            reply.addProperty("guid", connectToken(key, "guid"));
        }
        send(exchange, 200, reply);
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
