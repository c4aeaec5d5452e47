/*
 * Stand-in for the catalogue server (the property xls.uri): a small HTTP server on this machine
 * that answers a product-details query with the purchase options for the product serial and
 * country in the request. The request must be signed as the app signs it (Authorization
 * "XLS-EQS " + Base64(key + "/" + Base64(SHA-256(body + secret)))), else it is refused with 401;
 * a renewal query (RENEW) without a product serial or order id gets 400; an initial purchase needs
 * only the country. The options are an annual and a monthly subscription
 * for three devices, the annual one marked best value; a renewal (action RENEW) also offers a
 * one-device annual plan. Own code; it computes every answer from the request.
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
import java.util.Base64;
import java.util.List;

public final class CatalogServer {
    /** The secret the app signs its requests with. */
    private static final String SECRET = "<XLS_API_SECRET>";

    private final HttpServer server;
    private final List<JsonObject> requests = new ArrayList<>();

    public CatalogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/xls", this::handle);
        server.start();
    }

    /** The value for xls.uri. */
    public String uri() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/xls";
    }

    public void stop() {
        server.stop(0);
    }

    /** The JSON bodies of the accepted queries, in order. */
    public synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        if (!signed(exchange.getRequestHeaders().getFirst("Authorization"), body)) {
            send(exchange, 401, new JsonObject());
            return;
        }
        JsonObject request = new Gson().fromJson(body, JsonObject.class);
        // A renewal names what it renews: a product serial (program A) or an order id (program B)
        String psn = string(request, "psn");
        if ("RENEW".equals(string(request, "action")) && psn.isEmpty() && string(request, "orderId").isEmpty()) {
            send(exchange, 400, new JsonObject());
            return;
        }
        synchronized (this) {
            requests.add(request);
        }
        JsonArray products = new JsonArray();
        products.add(product("com.lanretro.mobilesecurity.3_user.renewable.annual", "Mobile Security Plus", 3, true));
        products.add(product("com.lanretro.mobilesecurity.3_user.renewable.monthly", "Mobile Security Plus", 3, false));
        if ("RENEW".equals(string(request, "action"))) {
            products.add(product("com.lanretro.mobilesecurity.1_user.renewable.annual", "Mobile Security", 1, false));
        }
        JsonObject reply = new JsonObject();
        reply.add("content", products);
        reply.add("detailedStatuses", new JsonArray());
        reply.addProperty("isoCountry", string(request, "isoCountry"));
        send(exchange, 200, reply);
    }

    private static JsonObject product(String id, String name, int seats, boolean bestValue) {
        JsonObject product = new JsonObject();
        product.addProperty("productId", id);
        product.addProperty("productName", name);
        product.addProperty("seatLimit", seats);
        JsonArray platforms = new JsonArray();
        platforms.add("ANDROID");
        platforms.add("IOS");
        if (seats > 1) {
            platforms.add("WINDOWS");
            platforms.add("MAC");
        }
        product.add("supportedPlatforms", platforms);
        product.addProperty("purchaseType", "SUBSCRIPTION");
        JsonObject merchandizing = new JsonObject();
        merchandizing.addProperty("bestValue", bestValue);
        product.add("merchandizingConfig", merchandizing);
        return product;
    }

    private static boolean signed(String authorization, String body) {
        if (authorization == null || !authorization.startsWith("XLS-EQS ")) {
            return false;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(8)), StandardCharsets.UTF_8);
            int slash = decoded.indexOf('/');
            String digest = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest((body + SECRET).getBytes(StandardCharsets.UTF_8)));
            return slash >= 0 && decoded.substring(slash + 1).equals(digest);
        } catch (IllegalArgumentException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static String string(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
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
