/*
 * Stand-in for the in-app message server (ncp.server.url): a small HTTP server on this machine
 * that answers GET <base>/v1/messages?lang=<language> with the messages it holds for that
 * language, leaving out those already expired. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageServer {
    private final HttpServer http;
    private final List<JSONObject> messages = new CopyOnWriteArrayList<>();

    public MessageServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ncp/v1/messages", this::handle);
        http.start();
    }

    /** The address to configure as ncp.server.url. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/ncp";
    }

    /** Holds a message for the given language, expiring at the given time (ms since the epoch). */
    public void addMessage(String id, String lang, String title, long expirationTimestamp) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("lang", lang);
        message.put("title", title);
        message.put("severity", "NORMAL");
        message.put("state", "NEW");
        message.put("createTimestamp", System.currentTimeMillis());
        message.put("expirationTimestamp", expirationTimestamp);
        messages.add(message);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String lang = null;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("lang=")) {
                    lang = pair.substring(5);
                }
            }
        }
        int status;
        byte[] body;
        if (!"GET".equals(exchange.getRequestMethod()) || lang == null) {
            status = 400;
            body = new byte[0];
        } else {
            JSONArray answer = new JSONArray();
            long now = System.currentTimeMillis();
            for (JSONObject message : messages) {
                if (lang.equals(message.optString("lang")) && message.optLong("expirationTimestamp") > now) {
                    answer.put(message);
                }
            }
            status = 200;
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
