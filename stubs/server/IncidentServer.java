/*
 * Stand-in for the incident server that the scan engine's ServerConnection uploads pings to (its
 * address is the engine configuration's server_url): a small HTTP server on this machine that
 * takes the zip of ping files the engine posts, opens each ping (the SMTF header, format,
 * version, the AES key and the encrypted MobilePingData) and keeps the virus ids of the
 * detections it reports. Own code; it answers 200 for pings it can read and 400 otherwise.
 */
package server;

import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$AvPing$Detection;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$AvPing;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$MobilePingData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class IncidentServer {
    private final HttpServer http;
    private final List<Integer> virusIds = new CopyOnWriteArrayList<>();

    public IncidentServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/incident-mbl/", this::handle);
        http.start();
    }

    /** The address to configure as the engine's server_url. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort()
                + "/incident-mbl/1";
    }

    /** Virus ids of the detections in the pings received so far. */
    public List<Integer> virusIds() {
        return virusIds;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        try (ZipInputStream zip = new ZipInputStream(exchange.getRequestBody())) {
            while (zip.getNextEntry() != null) {
                readPing(readAll(zip));
            }
        } catch (Exception e) {
            status = 400;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private void readPing(byte[] file) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(file));
        byte[] magic = new byte[4];
        in.readFully(magic);
        if (!Arrays.equals(magic, new byte[] {'S', 'M', 'T', 'F'})) {
            throw new IOException("not a ping");
        }
        in.readInt();
        in.readLong();
        byte[] key = new byte[16];
        in.readFully(key);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        MobilePingDataProtobuf$MobilePingData ping =
                MobilePingDataProtobuf$MobilePingData.parseFrom(cipher.doFinal(readAll(in)));
        for (MobilePingDataProtobuf$AvPing avPing : ping.getAvPingList()) {
            for (MobilePingDataProtobuf$AvPing$Detection detection : avPing.getDetectionList()) {
                virusIds.add(detection.getVirusId());
            }
        }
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
