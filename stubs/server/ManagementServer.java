/*
 * Stand-in for the management (beachhead) server that an enrolled device reports to: a small HTTP
 * server on this machine. Own code. It enrolls a device for a customer (GET /enroll with the
 * customer and domain headers: a new device id, password and tokens), renews a device's tokens
 * (POST /v1/tokens/ with the device's id and password and its refresh token), and takes the
 * device's events (POST /scsem/v1/events/log) and operational state
 * (PUT /scsem/v1/devices/ID/opstate) only with the access token it issued to that device, keeping
 * what it took; any other request gets 401 or 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ManagementServer {
    /** An enrolled device as the server knows it. */
    public static final class Device {
        public final String id;
        public final String customer;
        final String password;
        volatile String accessToken;
        volatile String refreshToken;
        public final List<JSONObject> events = new CopyOnWriteArrayList<>();
        public final List<JSONObject> states = new CopyOnWriteArrayList<>();

        Device(String id, String customer, String password) {
            this.id = id;
            this.customer = customer;
            this.password = password;
        }
    }

    private final HttpServer http;
    private final Map<String, Device> devices = new ConcurrentHashMap<>();

    public ManagementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's root; the enrollment URL is the root with "/enroll". */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public Device device(String id) {
        return devices.get(id);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        try {
            if (path.equals("/enroll") && method.equals("GET")) {
                String customer = exchange.getRequestHeaders().getFirst("x-epmp-customer-id");
                if (customer == null || customer.isEmpty()
                        || exchange.getRequestHeaders().getFirst("x-epmp-domain-id") == null) {
                    send(exchange, 400, "{}");
                    return;
                }
                Device device = new Device("dev-" + customer + "-" + (devices.size() + 1), customer,
                        UUID.randomUUID().toString());
                devices.put(device.id, device);
                send(exchange, 200, issue(device).put("device_id", device.id)
                        .put("device_password", device.password).toString());
            } else if (path.startsWith("/v1/tokens") && method.equals("POST")) {
                JSONObject request = new JSONObject(body);
                Device device = devices.get(request.optString("device_id"));
                String refresh = queryValue(exchange.getRequestURI().getRawQuery(), "refresh_token");
                if (device == null || !device.password.equals(request.optString("device_password"))
                        || !device.refreshToken.equals(refresh)) {
                    send(exchange, 401, "{}");
                    return;
                }
                send(exchange, 200, issue(device).toString());
            } else if (path.equals("/scsem/v1/events/log") && method.equals("POST")) {
                Device device = authorized(exchange);
                if (device == null) {
                    send(exchange, 401, "{}");
                    return;
                }
                JSONArray events = new JSONArray(body);
                for (int i = 0; i < events.length(); i++) {
                    device.events.add(events.getJSONObject(i));
                }
                send(exchange, 200, new JSONObject().put("accepted", events.length()).toString());
            } else if (path.startsWith("/scsem/v1/devices/") && path.endsWith("/opstate") && method.equals("PUT")) {
                String id = path.substring("/scsem/v1/devices/".length(), path.length() - "/opstate".length());
                Device device = authorized(exchange);
                if (device == null || !device.id.equals(id)) {
                    send(exchange, 401, "{}");
                    return;
                }
                JSONObject state = new JSONObject(body);
                device.states.add(state);
                send(exchange, 200, new JSONObject().put("version", state.optLong("version")).toString());
            } else {
                send(exchange, 404, "{}");
            }
        } catch (JSONException e) {
            send(exchange, 400, "{}");
        }
    }

    private Device authorized(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        for (Device device : devices.values()) {
            if (("Bearer " + device.accessToken).equals(authorization)) {
                return device;
            }
        }
        return null;
    }

    private static JSONObject issue(Device device) throws JSONException {
        device.accessToken = UUID.randomUUID().toString();
        device.refreshToken = UUID.randomUUID().toString();
        return new JSONObject().put("access_token", device.accessToken).put("refresh_token", device.refreshToken)
                .put("token_type", "Bearer").put("expires_in", 3600);
    }

    private static String queryValue(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
