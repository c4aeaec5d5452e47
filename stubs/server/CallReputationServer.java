/*
 * Stand-in for the call reputation server (the property call.reputation.url): a small HTTP server on
 * this machine taking the call reputation query (a ScanRecord of the call classifier, POSTed as
 * application/octet-stream: version (1), client id (2), host package (3), host version (4),
 * component version (5), the numbers asked for (6: the SHA-256 of "countrycode-number" (1) and the
 * query's index for it (2)) and the partner key (8)) and answering with a ScanResponse computed from
 * it. A query without a partner key is refused (status AUTHENTICATION_FAILURE). Otherwise each
 * number gets a result with its index, a time to live of 24 hours, format version 1 and the
 * category, subcategory and report count the server holds for it (none for a number it does not
 * know). Numbers are rated with rate(); the server keeps them by the same hash the client sends.
 * Own code.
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
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallReputationServer {
    private static final int SUCCESS = 1;
    private static final int AUTHENTICATION_FAILURE = 2;

    private final HttpServer http;
    private final Map<ByteString, Object[]> ratings = new ConcurrentHashMap<>();
    private volatile int queries;

    public CallReputationServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/care", this::handle);
        http.start();
    }

    /** The address to set as call.reputation.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/care";
    }

    /** The reputation the server holds for the number (country code and national number). */
    public void rate(String countryCode, String number, String category, String subcategory, int reports) {
        ratings.put(hash(countryCode + "-" + number), new Object[] {category, subcategory, reports});
    }

    /** How many queries the server has answered. */
    public int queries() {
        return queries;
    }

    public void stop() {
        http.stop(0);
    }

    private static ByteString hash(String text) {
        try {
            return ByteString.copyFrom(MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String partnerKey = "";
        List<byte[]> entries = new ArrayList<>();
        try (InputStream in = exchange.getRequestBody()) {
            CodedInputStream query = CodedInputStream.newInstance(in);
            for (int tag = query.readTag(); tag != 0; tag = query.readTag()) {
                switch (tag >>> 3) {
                    case 6: entries.add(query.readBytes().toByteArray()); break;
                    case 8: partnerKey = query.readString(); break;
                    default: query.skipField(tag); break;
                }
            }
        } catch (IOException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        queries++;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        out.writeUInt32(1, 1);
        if (partnerKey.isEmpty()) {
            out.writeEnum(2, AUTHENTICATION_FAILURE);
        } else {
            out.writeEnum(2, SUCCESS);
            for (byte[] entry : entries) {
                out.writeBytes(3, result(entry));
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

    /** One number: the hash (1) and the index (2) it was asked with. */
    private ByteString result(byte[] entry) throws IOException {
        ByteString hash = ByteString.EMPTY;
        int index = 0;
        CodedInputStream in = CodedInputStream.newInstance(entry);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (tag >>> 3) {
                case 1: hash = in.readBytes(); break;
                case 2: index = in.readUInt32(); break;
                default: in.skipField(tag); break;
            }
        }
        Object[] rating = ratings.get(hash);

        // The number's reputation: category (3), subcategory (4), report count (6).
        ByteArrayOutputStream product = new ByteArrayOutputStream();
        CodedOutputStream p = CodedOutputStream.newInstance(product);
        p.writeString(3, rating == null ? "" : (String) rating[0]);
        p.writeString(4, rating == null ? "" : (String) rating[1]);
        p.writeUInt32(6, rating == null ? 0 : (Integer) rating[2]);
        p.flush();

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        CodedOutputStream r = CodedOutputStream.newInstance(result);
        r.writeUInt32(1, index);
        r.writeUInt32(2, 24);
        r.writeUInt32(3, 1);
        r.writeBytes(4, ByteString.copyFrom(product.toByteArray()));
        r.flush();
        return ByteString.copyFrom(result.toByteArray());
    }
}
