/*
 * Stand-in for the access-point reputation server (the property ap.reputation.url): a small HTTP
 * server on this machine taking the access-point query (ApInsight.proto's Query, POSTed as
 * application/octet-stream) and answering with a Response computed from it. A query without a
 * partner key is refused (result code AUTHENTICATION_FAILURE). Otherwise each access point of the
 * query (an ApInfo) gets an ApReputation with its cookie, a time to live of 24 hours and the rating
 * the server holds for its BSSID (0, unknown, for one it has none for); a rating given with threat
 * names carries one ApThreatInfo for each (seen within the last 30 hours by one device). Ratings
 * are given with rate(). The query is read field by field from the wire. Own code.
 */
package server;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApReputationServer {
    private static final int SUCCESS = 1;
    private static final int AUTHENTICATION_FAILURE = 2;

    private final HttpServer http;
    private final Map<String, Integer> ratings = new ConcurrentHashMap<>();
    private final Map<String, String[]> threats = new ConcurrentHashMap<>();
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    public ApReputationServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ap", this::handle);
        http.start();
    }

    /** The address to set as ap.reputation.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ap";
    }

    /** The rating the server holds for the access point, with the threats seen on it. */
    public void rate(String bssid, int rating, String... threatNames) {
        ratings.put(bssid.toLowerCase(), rating);
        threats.put(bssid.toLowerCase(), threatNames);
    }

    /** The BSSIDs asked for so far, one entry per access point of each query, in order. */
    public List<String> asked() {
        synchronized (asked) {
            return new ArrayList<>(asked);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int version = 0;
        String partnerKey = "";
        List<byte[]> apInfos = new ArrayList<>();
        try (InputStream in = exchange.getRequestBody()) {
            CodedInputStream query = CodedInputStream.newInstance(in);
            for (int tag = query.readTag(); tag != 0; tag = query.readTag()) {
                switch (tag >>> 3) {
                    case 1: version = query.readUInt32(); break;
                    case 6: apInfos.add(query.readBytes().toByteArray()); break;
                    case 8: partnerKey = query.readString(); break;
                    default: query.skipField(tag); break;
                }
            }
        } catch (IOException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        out.writeUInt32(1, version);
        if (partnerKey.isEmpty()) {
            out.writeEnum(2, AUTHENTICATION_FAILURE);
        } else {
            out.writeEnum(2, SUCCESS);
            for (byte[] apInfo : apInfos) {
                out.writeBytes(3, reputation(apInfo));
            }
        }
        out.flush();
        byte[] bytes = body.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** ApInfo: bssid (1), ssid (2), latitude (3), longitude (4), cookie (5). */
    private ByteString reputation(byte[] apInfo) throws IOException {
        String bssid = "";
        int cookie = 0;
        CodedInputStream in = CodedInputStream.newInstance(apInfo);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (tag >>> 3) {
                case 1: bssid = in.readString().toLowerCase(); break;
                case 5: cookie = in.readUInt32(); break;
                default: in.skipField(tag); break;
            }
        }
        asked.add(bssid);
        Integer rating = ratings.get(bssid);

        ByteArrayOutputStream reputation = new ByteArrayOutputStream();
        CodedOutputStream r = CodedOutputStream.newInstance(reputation);
        r.writeUInt32(1, cookie);
        r.writeUInt32(2, 24);
        r.writeUInt32(3, 1);
        r.writeSInt32(4, rating == null ? 0 : rating);
        String[] names = threats.get(bssid);
        if (names != null) {
            for (String name : names) {
                ByteArrayOutputStream threat = new ByteArrayOutputStream();
                CodedOutputStream t = CodedOutputStream.newInstance(threat);
                t.writeString(1, name);
                t.writeUInt32(2, 30);
                t.writeUInt32(3, 1);
                t.writeFixed64(4, System.currentTimeMillis());
                t.flush();
                r.writeBytes(5, ByteString.copyFrom(threat.toByteArray()));
            }
        }
        r.flush();
        return ByteString.copyFrom(reputation.toByteArray());
    }
}
