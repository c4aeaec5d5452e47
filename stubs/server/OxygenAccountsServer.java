/*
 * Stand-in for the account service's machine registry (property oxygen.comm; the oxygen RestClient
 * speaks to <oxygen.comm>/api/1): a small HTTP server on this machine. POST /users/machines with
 * a connect token (X-Symc-Auth-Token) registers the Machine it is sent under a new id with a new
 * random machine key and answers it (201); without a token it answers 401. GET /machines/<id>
 * and /machines/<id>/key answer the registered machine and its key for the machine's own
 * credentials (Basic "<id>:<hex key>"), 401 for others, 410 once the machine is removed. Own code.
 */
package server;

import com.google.protobuf.ByteString;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$EncryptionKey;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class OxygenAccountsServer {
    private static final String BASE = "/oxygen/api/1";
    private final HttpServer http;
    private final Map<Long, Accounts$Machine> machines = new ConcurrentHashMap<>();
    private final Set<Long> removed = ConcurrentHashMap.newKeySet();
    private final AtomicLong nextId = new AtomicLong(70001);
    private final SecureRandom random = new SecureRandom();

    public OxygenAccountsServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(BASE, this::handle);
        http.start();
    }

    /** The address to set as the property oxygen.comm. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/oxygen";
    }

    /** The machines registered, by id. */
    public Map<Long, Accounts$Machine> machines() {
        return machines;
    }

    /** The account removes a machine: it is gone for the device from now on. */
    public void remove(long id) {
        removed.add(id);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/users/machines")) {
            String token = exchange.getRequestHeaders().getFirst("X-Symc-Auth-Token");
            if (token == null || token.isEmpty()) {
                reply(exchange, 401, null);
                return;
            }
            byte[] key = new byte[16];
            random.nextBytes(key);
            Accounts$Machine machine = Accounts$Machine.newBuilder(
                    Accounts$Machine.parseFrom(exchange.getRequestBody()))
                    .setId(nextId.getAndIncrement()).setMachineKey(ByteString.copyFrom(key)).build();
            machines.put(machine.getId(), machine);
            reply(exchange, 201, machine.toByteArray());
            return;
        }
        String[] parts = path.split("/");
        if (!"GET".equals(exchange.getRequestMethod()) || parts.length < 3 || !parts[1].equals("machines")) {
            reply(exchange, 404, null);
            return;
        }
        long id = Long.parseLong(parts[2]);
        Accounts$Machine machine = machines.get(id);
        if (machine == null || removed.contains(id)) {
            reply(exchange, machine == null ? 404 : 410, null);
            return;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : machine.getMachineKey().toByteArray()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String credentials = authorization == null || !authorization.startsWith("Basic ") ? ""
                : new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        if (!credentials.equalsIgnoreCase(id + ":" + hex)) {
            reply(exchange, 401, null);
            return;
        }
        if (parts.length > 3 && parts[3].equals("key")) {
            reply(exchange, 200, Accounts$EncryptionKey.newBuilder().setEntityId(id)
                    .setClientKey(machine.getMachineKey()).build().toByteArray());
        } else {
            reply(exchange, 200, machine.toByteArray());
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
