/*
 * Holds the signed-in account's user for a synced data store and talks to the accounts REST
 * endpoints. The static helpers each send one request through a RestClient and turn the reply into
 * a RestResult, parsing the protobuf body only on the expected status. addDeletedNodes compares a
 * node received from the server with the keys of the local store. It adds each direct local child
 * the server no longer lists, marked deleted, so the caller's origin map carries deletions too.
 * Pending paths are read from and written to SyncErrorPrefs.
 */
package com.lanretro.oxygen;

import com.lanretro.oxygen.util.SyncErrorPrefs;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$EncryptionKey;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class UserWrapper extends DataStoreWrapper {
    private static String TAG = "UserWrapper";
    private static String userPathFormat = "/users/%s";
    private static String userKeyPath = "/users/key";
    private static String userKeyPathFormat = "/users/%s/key";
    private static String userMachinePathFormat = "/users/%d?machine=true";
    private static String userMachinesPathFormat = "/users/%d/machines";
    private static String machinePathFormat = "/machines/%d";
    private static String machineKeyPathFormat = "/machines/%d/key";
    private static String userSessionAccessPath = "/users/%d/session/access";
    private static String machinesPath = "/users/machines";

    /**
     * Copy of the user with the password field cleared, or null when the wrapper was built without
     * a user.
     */
    private Accounts$User user;


    public UserWrapper(final Accounts$User user,
                       final OxygenSession session,
                       final String s,
                       final String[] anStrings) {
        // A missing user passes 0 as the id to the base class.
        super(user == null ? 0L : user.getId(), null, session, anStrings);

        if (user != null) {
            // The full user, password included, goes to the session before the local copy drops
            // it.
            session.saveUser(user);

            this.user = Accounts$User.newBuilder(user).clearPassword().build();
        }
    }

    public final Accounts$User getUser() {
        return user;
    }

    @Override
    public final synchronized void onShutdown() {
        localStore.close();
        shutdown();
    }

    @Override
    protected final boolean isClosed() {
        // Always reports open, whatever onShutdown has done.
        return false;
    }

    @Override
    protected final String getLogTag() {
        return TAG;
    }

    public static RestResult<Accounts$Machine> createMachine(final RestClient client, final Accounts$Machine machine)
            throws IOException {
        final HttpResponse response = client.sendRequest(RestClient.HttpMethod.POST,
                machinesPath,
                machine.toByteArray());
        // Only 201 Created counts as success; any other status returns a failed result with that
        // code and no value.
        if (response.statusCode != HttpURLConnection.HTTP_CREATED) {
            return new RestResult<>(false, response.statusCode);
        }
        return new RestResult<>(
                true,
                response.statusCode,
                Accounts$Machine.parseFrom(response.body));
    }

    public static RestResult<Accounts$EncryptionKey> getEncryptionKey(final RestClient client)
            throws IOException {
        final HttpResponse response = client.sendRequest(RestClient.HttpMethod.GET,
                String.format(Locale.US, userKeyPath),
                null);
        if (response.statusCode != HttpURLConnection.HTTP_OK) {
            return new RestResult<>(false, response.statusCode);
        }
        return new RestResult<>(
                true,
                response.statusCode,
                Accounts$EncryptionKey.parseFrom(response.body));
    }

    public static RestResult<Accounts$Machine> getMachine(final RestClient client, final long machineId)
            throws IOException {
        final HttpResponse response = client.sendRequest(RestClient.HttpMethod.GET,
                String.format(Locale.US, machinePathFormat, machineId),
                null);
        if (response.statusCode != HttpURLConnection.HTTP_OK) {
            return new RestResult<>(false, response.statusCode);
        }
        return new RestResult<>(
                true,
                response.statusCode,
                Accounts$Machine.parseFrom(response.body));
    }

    public static RestResult<Accounts$EncryptionKey> getMachineKey(final RestClient client, final long machineId)
            throws IOException {
        final HttpResponse response = client.sendRequest(RestClient.HttpMethod.GET,
                String.format(Locale.US, machineKeyPathFormat, machineId),
                null);
        if (response.statusCode != HttpURLConnection.HTTP_OK) {
            return new RestResult<>(false, response.statusCode);
        }
        return new RestResult<>(
                true,
                response.statusCode,
                Accounts$EncryptionKey.parseFrom(response.body));
    }

    @Override
    final void addDeletedNodes(final DataNode receivedNode,
                               final Map<String, DataNode> originNodes) {

        DataNode localNode;
        // The local entity at the received path, or null when the store has none.
        localNode = localStore.getEntity(storeId, receivedNode.getPath());

        final Collection<String> localNodePaths =
                localStore.getKeys(storeId);
        String rootNodePath;
        if (localNode == null) {
            // Without a local entity, the first stored key under the received path is cut back to
            // its parent, keeping the slash: for received "/a" and key "/a/b/c" the root becomes
            // "/a/b/".
            rootNodePath = findChildNodePath(localNodePaths,
                    receivedNode.getPath() + "/");
            if (rootNodePath != null) {
                rootNodePath = rootNodePath.substring(
                        0, rootNodePath.lastIndexOf("/") + 1);
            }
        } else {
            rootNodePath = localNode.getPath() + "/";
        }
        SymLogger.debug(TAG, "root node:" + rootNodePath);
        // Nothing is marked when no root was found or the store has no keys.
        if (rootNodePath != null && !localNodePaths.isEmpty()) {
            final Set<String> receivedNodes = new HashSet<>();
            for (final String childName : receivedNode.getChildNames()) {
                receivedNodes.add(childName);
            }
            for (final String localNodePath : localNodePaths) {
                if (localNodePath.startsWith(rootNodePath)) {
                    // Only direct children count: with root "/a/" the key "/a/x" gives name "x"
                    // and is checked, while "/a/x/y" has a slash left and is skipped.
                    final String nodeName = localNodePath.substring(rootNodePath.length());
                    if (nodeName.indexOf('/') == -1 && !receivedNodes.contains(nodeName)) {
                        // The deleted node is placed under the received path, whatever root was
                        // used, so it lines up with the server's children.
                        final DataNode node = new DataNode(receivedNode.getPath()
                                + "/"
                                + nodeName);
                        new StringBuilder("Server node - ").append(receivedNode.toString());
                        new StringBuilder("Local node - ").append(node.toString());

                        node.markDeleted();
                        // Putting it in originNodes replaces any node already stored at that path.
                        originNodes.put(node.getPath(), node);

                        new StringBuilder("Found deleted node - ").append(node.getPath());
                    }
                }
            }
        }
    }

    /**
     * Returns the first path, in the collection's iteration order, that starts with the given
     * prefix, or null if none does.
     */
    private static String findChildNodePath(final Collection<String> paths, final String parentNodePath) {
        SymLogger.debug(TAG, "parentNodePath:" + parentNodePath);
        for (final String path : paths) {
            SymLogger.debug(TAG, "getChildNodePath nodePath" + path);
            if (path.startsWith(parentNodePath)) {
                return path;
            }
        }
        return null;
    }

    @Override
    final void clearRevisions(final List<String> list) {
        // Stores the given list as the user entity revisions in SyncErrorPrefs.
        SyncErrorPrefs.saveUserEntityRevisions(context, list);
    }

    @Override
    final List<String> getPendingPaths() {
        // Pending paths are the user entity revisions loaded from SyncErrorPrefs.
        return SyncErrorPrefs.loadUserEntityRevisions(context);
    }
}
