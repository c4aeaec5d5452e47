/*
 * Stand-in for the update server that the forced layout update engine reports to (flu.serviceUrl):
 * a small HTTP server on this machine that reads the device report the app posts to
 * /forcedlayoutupdate/Android/com.lanretro.mobilesecurity and answers, as the engine expects,
 * with the refresh interval and, when the reported version code is below the lowest version
 * still served, "deprecate" 0 and the texts of the update popup. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FluServer {
    private final HttpServer http;
    private final int lowestVersionCode;
    private final String updateMethod;
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    /**
     * @param lowestVersionCode versions below it must update
     * @param updateMethod what the popup's button does ("lu", "auto" or a link)
     */
    public FluServer(int lowestVersionCode, String updateMethod) throws IOException {
        this.lowestVersionCode = lowestVersionCode;
        this.updateMethod = updateMethod;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/flu/forcedlayoutupdate/Android/com.lanretro.mobilesecurity", this::handle);
        http.start();
    }

    /** The address to configure as flu.serviceUrl. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/flu";
    }

    /** The device reports received so far. */
    public List<JSONObject> reports() {
        return reports;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        try {
            JSONObject report = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            reports.add(report);
            // every value of the report is written as "s:" and its text
            String versionCode = report.getJSONObject("System").getJSONObject("android").getJSONObject("content")
                    .getJSONObject("Context").getJSONObject("getApplicationContext").getJSONObject("getPackageManager")
                    .getJSONObject("getPackageInfo").getString("versionCode").substring(2);
            JSONObject answer = new JSONObject().put("refresh", "28800000");
            if (Integer.parseInt(versionCode) < lowestVersionCode) {
                answer.put("deprecate", "0")
                        .put("popup_title", "Update required")
                        .put("popup_body", "Version " + versionCode + " is no longer supported.")
                        .put("popup_button", "Update now")
                        .put("popup_action", updateMethod);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            body = new byte[0];
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
