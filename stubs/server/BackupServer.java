/*
 * Stand-in for the account's contacts backup servers (the properties backup.uri and talos.uri):
 * a small HTTP server on this machine that binds a device endpoint for a sign-in ticket and keeps
 * folders and uploaded files in memory, answering in the wire formats the backup client reads
 * (JSON for the bind, protobuf for the file service). Own code; it computes every answer from the
 * request.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanretro.feature.backup.Talos$Endpoint;
import com.lanretro.feature.backup.Talos$EndpointList$Builder;
import com.lanretro.feature.backup.Talos$EndpointList;
import com.lanretro.feature.backup.Talos$ServiceItem;
import com.lanretro.feature.backup.Talos$ServiceItemList$Builder;
import com.lanretro.feature.backup.Talos$ServiceItemList;
import com.lanretro.feature.backup.Talos$ServiceItemType;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BackupServer {
    /** A stored folder or file. */
    public static final class Item {
        public long id;
        public long parentId;
        public String name;
        public boolean folder;
        public String path;
        public String hash;
        public byte[] content;
    }

    /** One HTTP request: header names in lower case. */
    private static final class Exchange {
        String method;
        URI uri;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        int status;
        byte[] reply = new byte[0];
    }

    private final ServerSocket socket;
    private final Map<Long, Item> items = new LinkedHashMap<>();
    private final Map<String, String> endpoints = new LinkedHashMap<>();
    private long nextId = 1;
    private String token;

    public BackupServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::serve, "BackupServer");
        accept.setDaemon(true);
        accept.start();
    }

    public String backupUri() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/backup";
    }

    public String talosUri() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/talos";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    // Answers one request per connection (the client asks for "connection: close").
    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                Exchange ex = new Exchange();
                String[] request = readLine(in).split(" ");
                ex.method = request[0];
                ex.uri = URI.create(request[1]);
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    ex.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                ex.body = new byte[Integer.parseInt(ex.headers.getOrDefault("content-length", "0"))];
                in.readFully(ex.body);
                if (ex.uri.getPath().startsWith("/backup/")) {
                    handleBackup(ex);
                } else {
                    handleTalos(ex);
                }
                StringBuilder head = new StringBuilder("HTTP/1.1 " + ex.status + " " + (ex.status < 300 ? "OK" : "Error") + "\r\n");
                for (Map.Entry<String, String> h : ex.replyHeaders.entrySet()) {
                    head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
                }
                head.append("Content-Length: ").append(ex.reply.length).append("\r\nConnection: close\r\n\r\n");
                OutputStream out = client.getOutputStream();
                out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                out.write(ex.reply);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a closed socket ends the loop; a bad request drops its connection
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    public synchronized List<Item> files() {
        List<Item> files = new ArrayList<>();
        for (Item item : items.values()) {
            if (!item.folder) {
                files.add(item);
            }
        }
        return files;
    }

    // POST /backup/backup/api/endpoint?st=TICKET binds the device and issues the file-service token.
    private synchronized void handleBackup(Exchange ex) {
        String query = ex.uri.getRawQuery();
        String ticket = query != null && query.startsWith("st=") ? query.substring(3) : "";
        if (!"POST".equals(ex.method) || !ex.uri.getPath().endsWith("/backup/api/endpoint")) {
            send(ex, 404, null, null);
            return;
        }
        if (ticket.isEmpty() || "null".equals(ticket)) {
            send(ex, 401, null, null);
            return;
        }
        JsonObject request = new Gson().fromJson(new String(ex.body, StandardCharsets.UTF_8), JsonObject.class);
        String name = request.has("endpoint_name") && !request.get("endpoint_name").isJsonNull()
                ? request.get("endpoint_name").getAsString() : request.get("guid").getAsString();
        String endpointGuid = UUID.nameUUIDFromBytes(request.get("guid").getAsString().getBytes(StandardCharsets.UTF_8)).toString();
        endpoints.put(endpointGuid, name);
        token = "token-" + ticket;
        JsonObject reply = new JsonObject();
        reply.addProperty("guid", endpointGuid);
        reply.addProperty("endpoint_name", name);
        reply.addProperty("service_id", 1L);
        ex.replyHeaders.put("x-mexico-token", token);
        send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void handleTalos(Exchange ex) throws IOException {
        String auth = header(ex, "Authorization");
        String endpoint = header(ex, "x-mexico-endpointid");
        if (token == null || !token.equals(auth) || !endpoints.containsKey(endpoint)) {
            send(ex, 401, null, null);
            return;
        }
        String method = ex.method;
        String path = ex.uri.getPath().substring("/talos/fileservice/".length());
        String query = ex.uri.getQuery();
        String tail = path.contains("/") ? path.substring(path.indexOf('/') + 1) : "";
        if (path.startsWith("serviceitems") && "POST".equals(method)) {
            Talos$ServiceItem request = Talos$ServiceItem.parseFrom(ex.body);
            if (child(request.getParentServiceitemId(), request.getName()) != null) {
                send(ex, 409, null, null);
                return;
            }
            Item item = addItem(request.getParentServiceitemId(), request.getName(),
                    request.getType() == Talos$ServiceItemType.FOLDER);
            send(ex, 200, "application/x-protobuf", toMessage(item).toByteArray());
        } else if (path.startsWith("serviceitems") && "DELETE".equals(method)) {
            Item removed = items.remove(Long.parseLong(tail));
            send(ex, removed == null ? 404 : 200, null, null);
        } else if (path.startsWith("listings") && "GET".equals(method)) {
            long parent = tail.isEmpty() ? 0 : Long.parseLong(tail);
            String name = param(query, "query");
            boolean recursive = "true".equals(param(query, "recursive"));
            Talos$ServiceItemList$Builder list = Talos$ServiceItemList.newBuilder();
            for (Item item : items.values()) {
                boolean under = recursive ? isUnder(item, parent) : item.parentId == parent;
                if (under && (name == null || name.equals(item.name))) {
                    list.addServiceItems(toMessage(item));
                }
            }
            list.setCount(list.getServiceItemsCount());
            send(ex, 200, "application/x-protobuf", list.build().toByteArray());
        } else if (path.startsWith("files") && "PUT".equals(method)) {
            long folder = Long.parseLong(header(ex, "x-mexico-folder"));
            String name = new String(Base64.getDecoder().decode(header(ex, "x-mexico-filename")),
                    StandardCharsets.UTF_8);
            Item file = addItem(folder, name, false);
            file.content = ex.body;
            file.hash = header(ex, "x-mexico-filehash");
            send(ex, 200, "application/x-protobuf", toMessage(file).toByteArray());
        } else if (path.startsWith("files") && "GET".equals(method)) {
            Item file = tail.isEmpty() ? null : items.get(Long.parseLong(tail));
            if (file == null || file.folder) {
                send(ex, 404, null, null);
                return;
            }
            String range = header(ex, "Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("[^0-9]", ""));
            byte[] body = java.util.Arrays.copyOfRange(file.content, Math.min(from, file.content.length), file.content.length);
            ex.replyHeaders.put("x-mexico-filename", file.name);
            ex.replyHeaders.put("x-mexico-filesize", Integer.toString(file.content.length));
            ex.replyHeaders.put("x-mexico-filehash", file.hash);
            ex.replyHeaders.put("x-mexico-folder", Long.toString(file.parentId));
            send(ex, from == 0 ? 200 : 206, "application/octet-stream", body);
        } else if (path.startsWith("endpoint") && "GET".equals(method)) {
            Talos$EndpointList$Builder list = Talos$EndpointList.newBuilder();
            for (Map.Entry<String, String> e : endpoints.entrySet()) {
                list.addEndpoints(Talos$Endpoint.newBuilder().setGuid(e.getKey()).setEndpointName(e.getValue()).build());
            }
            send(ex, 200, "application/x-protobuf", list.build().toByteArray());
        } else if (path.startsWith("endpoint") && "PUT".equals(method)) {
            Talos$Endpoint request = Talos$Endpoint.parseFrom(ex.body);
            if (!endpoints.containsKey(tail)) {
                send(ex, 404, null, null);
                return;
            }
            endpoints.put(tail, request.getEndpointName());
            send(ex, 200, "application/x-protobuf", request.toByteArray());
        } else {
            send(ex, 404, null, null);
        }
    }

    private Item addItem(long parentId, String name, boolean folder) {
        Item item = new Item();
        item.id = nextId++;
        item.parentId = parentId;
        item.name = name;
        item.folder = folder;
        Item parent = items.get(parentId);
        item.path = (parent == null ? "" : parent.path) + "/" + name;
        items.put(item.id, item);
        return item;
    }

    private Item child(long parentId, String name) {
        for (Item item : items.values()) {
            if (item.parentId == parentId && item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    private boolean isUnder(Item item, long ancestor) {
        for (Item at = item; at != null; at = items.get(at.parentId)) {
            if (at.parentId == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Talos$ServiceItem toMessage(Item item) {
        return Talos$ServiceItem.newBuilder()
                .setId(item.id)
                .setParentServiceitemId(item.parentId)
                .setName(item.name)
                .setPath(item.path)
                .setType(item.folder ? Talos$ServiceItemType.FOLDER : Talos$ServiceItemType.FILE)
                .setSize(item.content == null ? 0 : item.content.length)
                .setHash(item.hash == null ? "" : item.hash)
                .build();
    }

    private static String param(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static String header(Exchange ex, String name) {
        return ex.headers.get(name.toLowerCase());
    }

    private static void send(Exchange ex, int status, String type, byte[] body) {
        if (type != null) {
            ex.replyHeaders.put("Content-Type", type);
        }
        ex.status = status;
        ex.reply = body == null ? new byte[0] : body;
    }
}
