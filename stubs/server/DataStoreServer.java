/*
 * Stand-in for the account's data store (property oxygen.datastore; the oxygen DataStoreClient
 * speaks to <oxygen.datastore>/api/datastore/v2/<entity id>): a small HTTP server on this machine
 * that keeps each entity's nodes. A PUT of a NodeList merges each node's values into the stored
 * node (a deleted node is removed), gives the changed nodes the new revision as their modified
 * time and answers the stored nodes with the revision as ETag; an If-Match other than the
 * entity's revision is a conflict (409). A GET of /<entity id><path>[,<path>...] answers the
 * nodes under those paths changed after the Range's from_revision (all without a Range). Own code.
 */
package server;

import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$DatastoreRangeQuery;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Node;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList$Builder;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataStoreServer {
    private static final String BASE = "/oxygen-datastore/api/datastore/v2/";
    private final HttpServer http;
    private final Map<String, Map<String, DataStoreV2$Node>> entities = new ConcurrentHashMap<>();
    private final Map<String, Long> revisions = new ConcurrentHashMap<>();

    public DataStoreServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(BASE, this::handle);
        http.start();
    }

    /** The address to set as the property oxygen.datastore. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort()
                + "/oxygen-datastore";
    }

    /** The stored node of an entity at a path, or null. */
    public DataStoreV2$Node node(long entityId, String path) {
        Map<String, DataStoreV2$Node> nodes = entities.get(String.valueOf(entityId));
        return nodes == null ? null : nodes.get(path);
    }

    /** A stored value of a node, or null. */
    public DataStoreV2$Value value(long entityId, String path, String name) {
        DataStoreV2$Node node = node(entityId, path);
        if (node != null) {
            for (DataStoreV2$Value value : node.getValuesList()) {
                if (value.getName().equals(name)) {
                    return value;
                }
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring(BASE.length());
        int slash = rest.indexOf('/');
        String entity = slash < 0 ? rest : rest.substring(0, slash);
        synchronized (this) {
            long revision = revisions.getOrDefault(entity, 0L);
            Map<String, DataStoreV2$Node> nodes = entities.computeIfAbsent(entity, e -> new LinkedHashMap<>());
            DataStoreV2$NodeList$Builder answer = DataStoreV2$NodeList.newBuilder().setEntityId(entity);
            if ("PUT".equals(exchange.getRequestMethod())) {
                String ifMatch = exchange.getRequestHeaders().getFirst("If-Match");
                if (ifMatch != null && !ifMatch.equals(String.valueOf(revision))) {
                    reply(exchange, 409, null, null);
                    return;
                }
                DataStoreV2$NodeList put = DataStoreV2$NodeList.parseFrom(exchange.getRequestBody());
                revision++;
                for (DataStoreV2$Node node : put.getNodesList()) {
                    if (node.getDeleted()) {
                        nodes.remove(node.getPath());
                        answer.addNodes(DataStoreV2$Node.newBuilder().setPath(node.getPath())
                                .setDeleted(true).setNodeModified(revision).build());
                        continue;
                    }
                    Map<String, DataStoreV2$Value> values = new LinkedHashMap<>();
                    DataStoreV2$Node stored = nodes.get(node.getPath());
                    if (stored != null) {
                        for (DataStoreV2$Value value : stored.getValuesList()) {
                            values.put(value.getName(), value);
                        }
                    }
                    for (DataStoreV2$Value value : node.getValuesList()) {
                        values.put(value.getName(), value);
                    }
                    DataStoreV2$Node merged = DataStoreV2$Node.newBuilder().setPath(node.getPath())
                            .addAllValues(values.values()).setNodeModified(revision).build();
                    nodes.put(node.getPath(), merged);
                    answer.addNodes(merged);
                }
                revisions.put(entity, revision);
            } else {
                String[] paths = slash < 0 ? new String[] {"/"} : rest.substring(slash).split(",");
                String range = exchange.getRequestHeaders().getFirst("Range");
                long from = range == null ? 0L : Long.parseLong(DataStoreV2$DatastoreRangeQuery
                        .parseFrom(Base64.getDecoder().decode(range)).getFromRevision());
                for (DataStoreV2$Node node : nodes.values()) {
                    for (String path : paths) {
                        if (node.getNodeModified() > from && node.getPath().startsWith(path)) {
                            answer.addNodes(node);
                            break;
                        }
                    }
                }
            }
            reply(exchange, 200, String.valueOf(revision), answer.build().toByteArray());
        }
    }

    private static void reply(HttpExchange exchange, int status, String etag, byte[] body) throws IOException {
        if (etag != null) {
            exchange.getResponseHeaders().add("ETag", etag);
        }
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
