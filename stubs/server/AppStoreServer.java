/*
 * Stand-in for the two servers the app advisor's store reader calls: the app store's search page
 * (the address in raw/app_store_google_play_name_search, localhost:8080/store/search) and the
 * app-rating server (MRS, the property appadvisor.mrs.url). A small HTTP server on this machine.
 * GET /store/search?q=<name>&publisher=<publisher> answers an HTML page with one link
 * <a class="app" data-name=".." data-publisher=".." href="/store/apps/details?id=<package>"> per
 * published app whose name and publisher match. GET /store/apps/details?id=<package> (the store
 * page of an app, whose presence the more-products panel checks) answers a page with
 * <div class="details" data-package="<package>"> for a published package, a page without it for another. POST /partner takes the serialized rating query
 * (PartnerService$Query) and answers a PartnerService$Response with one reputation per asked
 * package: the security rating and behaviours a test gave that package with rate(), else a
 * NEUTRAL (unrated) one; a query without a partner key gets INVALID_KEY and no reputations. Own
 * code; it computes every answer from the request.
 */
package server;

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRating;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRating$Builder;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRisk;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRisk$Builder;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;
import com.lanretro.starmobile.protobuf.PartnerService$Query;
import com.lanretro.starmobile.protobuf.PartnerService$Query$PackageInfo;
import com.lanretro.starmobile.protobuf.PartnerService$Response;
import com.lanretro.starmobile.protobuf.PartnerService$Response$Builder;
import com.lanretro.starmobile.protobuf.PartnerService$Response$PackageReputation;
import com.lanretro.starmobile.protobuf.PartnerService$ResultCode;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating$ScoreRating;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppStoreServer {
    private static final class Listing {
        final String name;
        final String publisher;
        final String packageName;

        Listing(String name, String publisher, String packageName) {
            this.name = name;
            this.publisher = publisher;
            this.packageName = packageName;
        }
    }

    private static final class Rating {
        final PartnerService$SecurityRating$ScoreRating security;
        final PartnerService$GreywareBehavior$Behavior[] behaviors;

        Rating(PartnerService$SecurityRating$ScoreRating security, PartnerService$GreywareBehavior$Behavior[] behaviors) {
            this.security = security;
            this.behaviors = behaviors;
        }
    }

    private final HttpServer http;
    private final List<Listing> listings = Collections.synchronizedList(new ArrayList<Listing>());
    private final Map<String, Rating> ratings = new ConcurrentHashMap<>();
    private final List<String> rated = Collections.synchronizedList(new ArrayList<String>());

    public AppStoreServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/store/search", this::handleSearch);
        http.createContext("/partner", this::handleRating);
        http.createContext("/store/apps/details", this::handleDetails);
        http.start();
    }

    /** The server's address (scheme, host and port). */
    public InetSocketAddress address() {
        return http.getAddress();
    }

    /** The address to set as appadvisor.mrs.url. */
    public String mrsUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/partner";
    }

    /** The store lists the app under its name and publisher. */
    public void publish(String name, String publisher, String packageName) {
        listings.add(new Listing(name, publisher, packageName));
    }

    /** The rating server rates the package: its security rating and the behaviours it has. */
    public void rate(String packageName, PartnerService$SecurityRating$ScoreRating security,
                     PartnerService$GreywareBehavior$Behavior... behaviors) {
        ratings.put(packageName, new Rating(security, behaviors));
    }

    /** The packages the rating server was asked about, in order. */
    public List<String> rated() {
        synchronized (rated) {
            return new ArrayList<>(rated);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private void handleSearch(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String name = params.get("q");
        String publisher = params.get("publisher");
        StringBuilder html = new StringBuilder("<html><body>");
        synchronized (listings) {
            for (Listing listing : listings) {
                if (listing.name.equalsIgnoreCase(name)
                        && (publisher == null || listing.publisher.equalsIgnoreCase(publisher))) {
                    html.append("<a class=\"app\" data-name=\"").append(escape(listing.name))
                            .append("\" data-publisher=\"").append(escape(listing.publisher))
                            .append("\" href=\"/store/apps/details?id=").append(listing.packageName)
                            .append("\">").append(escape(listing.name)).append("</a>");
                }
            }
        }
        html.append("</body></html>");
        send(exchange, name == null ? 400 : 200, "text/html; charset=utf-8",
                html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleDetails(HttpExchange exchange) throws IOException {
        String packageName = query(exchange.getRequestURI().getRawQuery()).get("id");
        String name = null;
        synchronized (listings) {
            for (Listing listing : listings) {
                if (listing.packageName.equals(packageName)) {
                    name = listing.name;
                }
            }
        }
        if (name == null) {
            send(exchange, 200, "text/html; charset=utf-8", "<html><body></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><body><div class=\"details\" data-package=\"" + escape(packageName) + "\">"
                + escape(name) + "</div></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void handleRating(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        PartnerService$Query request;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            request = PartnerService$Query.parseFrom(body.toByteArray());
        } catch (IOException e) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        PartnerService$Response$Builder response = PartnerService$Response.newBuilder();
        if (request.getPartnerKey() == null || request.getPartnerKey().isEmpty()) {
            response.setResultCode(PartnerService$ResultCode.INVALID_KEY);
        } else {
            response.setResultCode(PartnerService$ResultCode.SUCCESS);
            for (PartnerService$Query$PackageInfo asked : request.getPackagesList()) {
                rated.add(asked.getPackageName());
                response.addReputations(reputationOf(asked));
            }
        }
        send(exchange, 200, "application/octet-stream", response.build().toByteArray());
    }

    /** The rating given to the package, or an unrated (NEUTRAL) reputation. */
    private PartnerService$Response$PackageReputation reputationOf(PartnerService$Query$PackageInfo asked) {
        Rating rating = ratings.get(asked.getPackageName());
        PartnerService$SecurityRating$ScoreRating security =
                rating == null ? PartnerService$SecurityRating$ScoreRating.NEUTRAL : rating.security;
        PartnerService$GreywareRisk$Builder risk;
        PartnerService$GreywareRating$Builder greyware = PartnerService$GreywareRating.newBuilder();
        if (rating != null && rating.behaviors.length > 0) {
            risk = PartnerService$GreywareRisk.newBuilder().setName(asked.getPackageName());
            for (PartnerService$GreywareBehavior$Behavior behavior : rating.behaviors) {
                // Each behaviour leaks over the internet to a place derived from its number.
                risk.addBehaviorList(PartnerService$GreywareBehavior.newBuilder()
                        .setBehaviorName(behavior)
                        .setLeak(PartnerService$GreywareBehavior$Leak.INTERNET)
                        .setPrivacyDetails(PartnerService$PrivacyDetails.newBuilder()
                                .setDestinationLatitude(10f + behavior.getNumber())
                                .setDestinationLongitude(20f + behavior.getNumber())
                                .setDestinationCountry("US")
                                .build())
                        .build());
            }
            greyware.addLibraryList(risk.build());
        }
        return PartnerService$Response$PackageReputation.newBuilder()
                .setCookie(asked.getCookie())
                .setSecurity(PartnerService$SecurityRating.newBuilder().setScoreRating(security).build())
                .setGreyware(greyware.build())
                .setPerformance(PartnerService$PerformanceRating.newBuilder()
                        .setBatteryBackground(PartnerService$PerformanceRating$ScoreRating.LOW)
                        .setNetworkBackgroundMobile(PartnerService$PerformanceRating$ScoreRating.LOW)
                        .build())
                .build();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
