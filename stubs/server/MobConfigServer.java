/*
 * Stand-in for the MobConfig configuration server (the property mobconfig.url): a small HTTP server
 * on this machine taking the configuration query (MobConfig.proto's Query, POSTed as
 * application/octet-stream) and answering with a Response computed from it. A query without a
 * partner key is refused (result code AUTHENTICATION_FAILURE). Otherwise each module asked for (a
 * ConfInfo) gets a ConfResponse with the query's cookie, a time to live of 24 hours and a
 * ConfSetting: the module's status (ON unless switchOff() was called), the version of the payload
 * the server holds for it and, when the query's extra_data_version differs from it, the payload
 * itself in the extra-data form the client decrypts (type 1, AES/CBC with a fresh key and IV
 * carried in front of the ciphertext); with throttle() the module also gets Throttling flags.
 * Payloads are given with setPayload(). Own code.
 */
package server;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$ConfInfo;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Query;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MobConfigServer {
    private static final int SUCCESS = 1;
    private static final int AUTHENTICATION_FAILURE = 2;
    private static final int MODULE_OFF = 1;

    private final HttpServer http;
    private final Map<String, byte[]> payloads = new ConcurrentHashMap<>();
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();
    private final Map<String, boolean[]> throttling = new ConcurrentHashMap<>();
    private final Map<String, Boolean> off = new ConcurrentHashMap<>();
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    private final SecureRandom random = new SecureRandom();

    public MobConfigServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/mobconfig", this::handle);
        http.start();
    }

    /** The address to set as mobconfig.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mobconfig";
    }

    /** The module's payload (a serialized MobConfig Payload); each call makes a new version of it. */
    public void setPayload(String module, byte[] payload) {
        payloads.put(module, payload);
        versions.merge(module, 1, Integer::sum);
    }

    /** The server turns the module off. */
    public void switchOff(String module) {
        off.put(module, true);
    }

    /** The module's Throttling: whether to show results, collect telemetry and scan. */
    public void throttle(String module, boolean showResults, boolean collectTelemetry, boolean scan) {
        throttling.put(module, new boolean[] {showResults, collectTelemetry, scan});
    }

    /** The modules asked for so far, one entry per module of each query, in order. */
    public List<String> asked() {
        synchronized (asked) {
            return new ArrayList<>(asked);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        MobConfigProtobuf$Query query;
        try (InputStream in = exchange.getRequestBody()) {
            query = MobConfigProtobuf$Query.parseFrom(in);
        } catch (IOException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        out.writeUInt32(1, query.getVersion());
        if (query.getPartnerKey().isEmpty()) {
            out.writeEnum(2, AUTHENTICATION_FAILURE);
        } else {
            out.writeEnum(2, SUCCESS);
            for (MobConfigProtobuf$ConfInfo info : query.getConfInfoListList()) {
                asked.add(info.getModuleName());
                out.writeBytes(3, confResponse(info));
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

    private ByteString confResponse(MobConfigProtobuf$ConfInfo info) throws IOException {
        String module = info.getModuleName();
        ByteArrayOutputStream setting = new ByteArrayOutputStream();
        CodedOutputStream s = CodedOutputStream.newInstance(setting);
        s.writeEnum(3, off.containsKey(module) ? MODULE_OFF : 0);
        Integer version = versions.get(module);
        if (version != null) {
            s.writeUInt32(4, version);
            // The client already holds this version: it keeps its copy.
            if (info.getExtraDataVersion() != version) {
                s.writeBytes(5, ByteString.copyFrom(encrypt(payloads.get(module))));
            }
        }
        s.flush();

        ByteArrayOutputStream response = new ByteArrayOutputStream();
        CodedOutputStream r = CodedOutputStream.newInstance(response);
        r.writeUInt32(1, info.getCookie());
        r.writeUInt32(2, 24);
        r.writeBytes(3, ByteString.copyFrom(setting.toByteArray()));
        boolean[] flags = throttling.get(module);
        if (flags != null) {
            ByteArrayOutputStream t = new ByteArrayOutputStream();
            CodedOutputStream tc = CodedOutputStream.newInstance(t);
            for (int i = 0; i < flags.length; i++) {
                tc.writeBool(i + 1, flags[i]);
            }
            tc.flush();
            r.writeBytes(4, ByteString.copyFrom(t.toByteArray()));
        }
        r.flush();
        return ByteString.copyFrom(response.toByteArray());
    }

    /** Type 1 (little-endian), key size 16, then the key, the IV and the AES/CBC ciphertext. */
    private byte[] encrypt(byte[] data) throws IOException {
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {1, 0, 16, 0});
            out.write(key);
            out.write(iv);
            out.write(cipher.doFinal(data));
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
