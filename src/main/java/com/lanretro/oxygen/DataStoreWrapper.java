/*
 * Keeps one server-side data store's nodes in sync between a local session store and the datastore
 * v2 REST service. Callers write values into an in-memory node cache with the put methods, and
 * commit writes that cache to the local store and schedules an upload on a dedicated handler
 * thread. Uploads (putNodes) and downloads (getChanges) run under a shared lock and a limit of 200
 * calls per hour. Each keeps the server's ETag as the revision for the next request. SPOC bumps
 * and connectivity changes queue download and upload tasks; these listeners are registered in
 * start and released in shutdown, and scheduleRetry spaces out repeats after failures. Until start
 * has run, commit only writes locally and schedules no upload.
 */
package com.lanretro.oxygen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.oxygen.util.SyncErrorPrefs;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$DataStoreSpocPayloadV2;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$InvalidNode;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$InvalidNodeList;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Node;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.spoc.BumpListener;
import com.lanretro.spoc.SPOC;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.Base64;
import com.lanretro.util.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The wrapper of a {@link OxygenSession} data store. All data will be operated in memory
 * without persistence, unless commit methods are called.
 */
public abstract class DataStoreWrapper {
    /** always <code>volatile</code> for updates in thread sequence. */
    private static volatile int maxCommRetryInterval = 6 * 3600 * 1000; // 6 hours
    /**
     * Identifies this store to the local session and, in string form, to the REST client and SPOC
     * registrations.
     */
    protected long storeId;
    /**
     * Local persistence for nodes, pending changes and the last server revision, which is kept
     * under the store's name entry.
     */
    protected OxygenSession localStore;
    protected DataStoreClient syncClient;
    /**
     * Last server ETag: it is sent with each download and upload and replaced after a successful
     * one, so a stale value makes the server resend changes.
     */
    protected String revision;
    /**
     * Set by scheduleRetry after a 429, 500 or 503 reply; while true, commitLocal schedules no
     * upload.
     */
    protected boolean serverUnavailable;
    /**
     * Compared with the origin in incoming SPOC payloads so that bumps this client caused are
     * ignored.
     */
    protected String selfOrigin;
    /**
     * Null until start and again after shutdown; several methods use the null value to mean the
     * work thread is stopped.
     */
    protected Handler workHandler;
    protected HandlerThread workThread;
    protected SPOC spoc;
    protected Context context;
    protected EntityMerger conflictObserver;
    /**
     * Registered once by start and released by shutdown or onEntityRemoved, whichever runs first.
     */
    BroadcastReceiver connectivityReceiver;
    /** memory cache of modified nodes. */
    protected Map<String, DataNode> nodeCache = new HashMap<String, DataNode>();
    /**
     * Serializes getChanges and putNodes; both take this lock before the instance monitor, so a
     * conflict sync inside putNodes can re-enter getChanges on the same thread.
     */
    protected final Object lock = new Object();
    /**
     * Paths that putNodes passes to getChanges when an upload returns 409.
     */
    final String[] paths;
    /**
     * Shared by downloads and uploads, so both draw on the same hourly quota that start
     * configures.
     */
    protected RateLimiter syncLimiter = new RateLimiter();
    /**
     * Delay before the next retry, in milliseconds: it starts at 5 s, doubles after each failure
     * and is capped at 40 minutes.
     */
    protected long retryDelay = 5 * 1000;
    long lastSyncTime = 0;

    /**
     * Instantiate an internal wrapper of a token's data store.
     *
     * @param storeId
     *            the ID of this data store.
     * @param origin
     *            this parameter is the origin id sent in HTTP header which
     *            indicates the caller of the APIs.
     * @param token
     *            the session holding the local store of this data store.
     * @param paths
     *            paths of the nodes to sync again when an upload conflicts.
     */
    public DataStoreWrapper(long storeId, String origin, final OxygenSession token, String[] paths) {
        // The constructor only builds the REST clients; nothing is registered or started until
        // start runs.
        this.storeId = storeId;
        localStore = token;
        // Recovers the last saved server revision, which saveServerRevision and
        // saveRevisionWithNodes store as the store's name.
        revision = localStore.getNameForId(this.storeId);
        serverUnavailable = false;
        this.paths = paths;
        Object restClientLock = RestClient.LOCK;
        new PropertyManager();
        String serviceUrl = String.format("%s/api/datastore/v2",
                PropertyManager.getProperties().getProperty("oxygen.datastore"));
        RestClient restClient = new RestClient(serviceUrl, token);
        restClient.setOrigin(origin);
        syncClient = new DataStoreClient(restClient, String.valueOf(storeId));
    }

    /**
     * Start work thread and register for SPOC bumps and connectivity changes.
     */
    public final synchronized void start(Context context) {
        // The limiter and retry delay are reset on every start call, even when the thread already
        // runs.
        syncLimiter.configure(3600000, 200); // 200 per hour.
        retryDelay = 5 * 1000;

        // Only the first start after construction or shutdown creates the thread and registers the
        // SPOC callbacks, so repeated calls do not add listeners.
        if (workHandler == null) {
            SymLogger.info(getLogTag(), "Startup.");

            this.context = context.getApplicationContext();
            spoc = SPOC.getInstance();
            spoc.initialize(this.context);
            // The same listener is registered for three callback types of this store ID.
            spoc.registerCallback(spocListener, String.valueOf(storeId), 2);
            spoc.registerCallback(spocListener, String.valueOf(storeId), 3);
            spoc.registerCallback(spocListener, String.valueOf(storeId), 9);

            String directory = "MaxRetryIntervalMilliSeconds";

            // A stored "comm" value overrides the 6-hour default for maxCommRetryInterval, the
            // delay used after the server reports overload.
            SharedPreferences maxRetryIntervalSharedPreferences = this.context
                .getSharedPreferences(directory, Context.MODE_PRIVATE);
            maxCommRetryInterval = maxRetryIntervalSharedPreferences.getInt("comm", 
                21600000);
            if (21600000 != maxCommRetryInterval) {
                SymLogger.debug("DataStoreWrapper", "Set mMaxCommRetryInterval as scd indicated value : "
                    + maxCommRetryInterval + " ms.");
            }

            // The thread is named by the log tag, and isStoreUnavailable relies on that name to
            // tell whether it runs on this thread.
            workThread = new HandlerThread(getLogTag());
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }

        // An initial upload runs a minute after start, but only when SPOC is set up and the
        // network is available.
        if (spoc != null && NetworkUtils.isNetworkAvailable(context, true)) {
            workHandler.postDelayed(uploadTask, 60 * 1000); // Delay 1 minute to
        // upload.
        }

        // Uses this.context, the application context, which stays valid after the caller's context
        // is gone.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
            this.context.registerReceiver(connectivityReceiver, new IntentFilter(
                    "android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * Runs on the SPOC callback side and only queues work: the actual download happens in
     * spocBumpTask on the work thread. A null or unparsable payload still queues that download,
     * since only the self-origin check can stop it.
     */
    synchronized void handleSpocPayload(byte[] payload) {
        DataStoreV2$DataStoreSpocPayloadV2 spocPayload = null;
        if (payload != null) {
            try {
                spocPayload = DataStoreV2$DataStoreSpocPayloadV2.parseFrom(ByteString
                        .copyFrom(payload));
            } catch (InvalidProtocolBufferException e) {
                SymLogger.error(getLogTag(), "Unable to parse DatastoreSpocPayload", e);
            }
        }

        if (spocPayload != null) {
            String tempOrigin = spocPayload.getOrigin();
            if (tempOrigin != null) {
                tempOrigin = tempOrigin.trim();
            }
            SymLogger.debug(getLogTag(), "SPOC bumped by " + tempOrigin);
            // Bumps carrying this client's own origin describe changes it already uploaded, so no
            // download is made. A blank origin never matches.
            if (!TextUtils.isEmpty(tempOrigin) && tempOrigin.equals(selfOrigin)) {
                SymLogger.info(getLogTag(),
                    "X-Symc-Origin matches. Will not process SPOC bump.");
                return;
            }
            final List<String> toRevisionList = spocPayload.getToRevisionList();
            if (toRevisionList != null && !toRevisionList.isEmpty()) {
                // Listed revisions are handed to the subclass to clear before the download.
                clearRevisions(toRevisionList);
                //a bump carrying revisions resets the revision error count
                SyncErrorPrefs.setRetryCount(context, 0);
            }
        }

        // Without a live work thread, for example after shutdown, posting would queue work that
        // never runs, so the bump is dropped.
        if (workHandler == null || workThread == null || !workThread.isAlive()) {
            SymLogger.error(getLogTag(), "Something wrong, work handler not exist, abort SPOC bump.");
            return;
        }
        workHandler.post(spocBumpTask);
    }

    /* the SPOC bump listener. */
    private BumpListener spocListener = new DataStoreSpocListener(this);
    
    /**
     * Runs the deferred part of commit on the work thread.
     */
    private Runnable commitTask = new OwnerCallTask(this);

    /**
     * Stop work thread.
     */
    public final synchronized void shutdown() {
        // The order matters: workHandler is nulled before the looper quits, so later calls see the
        // stopped state rather than posting to a dead queue.
        SymLogger.info(getLogTag(), "Shutdown.");

        if (spoc != null) {
            spoc.unregisterCallback(spocListener);
            spoc = null;
        }

        workHandler = null;
        if (workThread != null) {
            workThread.getLooper().quit();
            workThread = null;
        }

        // With no sync client, getChanges and putNodes return success at once without contacting
        // the server.
        syncClient = null;

        // Uncommitted writes in the cache are discarded here.
        nodeCache.clear();

        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * Set the entity merger, which will be called when conflict detected.
     *
     * @param observer
     *            the entity merger.
     */
    public final void setConflictObserver(EntityMerger observer) {
        this.conflictObserver = observer;
    }

    /**
     * Reports true when called on this store's work thread after shutdown, or when
     * localStore.isLoggedIn() returns true. Callers then skip their local writes but still report
     * success.
     */
    private boolean isStoreUnavailable(String logMessage) {
        if (workHandler == null && Thread.currentThread().getName().equals(getLogTag())) {
            SymLogger.warn(getLogTag(), "Work thread is closed. " + logMessage);
            return true;
        }

        if (localStore.isLoggedIn()) {
            SymLogger.warn(getLogTag(), "Data store is closed. " + logMessage);
            return true;
        }

        return false;
    }

    /**
     * Get latest changes from server. This is a synchronous method.
     *
     * @param paths
     *            the paths to be checked for more details. At least one pattern
     *            must be specified.
     * @return the response holding the success flag and the HTTP response code;
     *         -2 means the local sync rate limit was reached.
     */
    public final ResponseHolder<?> getChanges(String[] paths) {
        // The default response means failure with code -1; the checks below return it unchanged
        // for empty paths, or with success set when no client exists.
        synchronized (lock) {
            ResponseHolder<?> response = new ResponseHolder<Object>(false, -1);
            if (syncClient == null) {
                response.success = true;
                return response;
            }
            if (paths == null || paths.length == 0) {
                SymLogger.error(getLogTag(), "Can not sync data store with empty paths.");
                return response;
            }

            syncLimiter.setMaxCount(200);
            // Each call takes one token even if the server later answers 304, so idle polling also
            // counts against the 200 per hour.
            if (!syncLimiter.tryAcquire()) {
                SymLogger.warn(getLogTag(), String.format(
                        "getChanges: Reach max sync rates %d per hour.", 200));
                response.code = -2;
                response.success = false;
                return response;
            }

            SymLogger.info(getLogTag(), "Getting last changes.");
            List<String> pending = getPendingPaths();
            try {
                // Sends the current revision and the subclass's pending paths; the server answers
                // 304 if nothing changed since that revision.
                response = syncClient.getChanges(paths, revision, pending);
            } catch (Exception e) {
                SymLogger.error(getLogTag(),
                        "Failed to sync datastore, " + e.getMessage(), e);
                response.success = false;
                return response;
            }
            if (response.code == 304) {
                SymLogger.info(getLogTag(), "No changes yet.");
                response.success = true;
                return response;
            }
            // 410 means the entity itself was removed; it is treated as success and verified on
            // the work thread rather than retried.
            if (response.code == 410) {
                SymLogger.info(getLogTag(), "Entity is gone from last change.");
                onEntityGone();
                response.success = true;
                return response;
            }
            if (!response.success) {
                SymLogger.debug(getLogTag(),
                        "Failed to sync datastore, status:" + response.code);
                // Only 400, 403, 404, 406 and 410 are recorded; other failures are left for
                // scheduleRetry to repeat.
                if (isPermanentError(response.code)) {
                    SyncErrorPrefs.saveSyncError("GET", Integer.toString(response.code), new String[] { "/", });
                }
                return response;
            }

            SymLogger.debug(
                    getLogTag(),
                    String.format("getNodesCount: %d, ETag = %s", ((DataStoreV2$NodeList) response.payload)
                            .getNodesCount(), response.headers.get("ETag")));

            getLogTag();

            Map<String, DataNode> changes = new HashMap<String, DataNode>();
            // The instance monitor is taken here, after lock, so local writes from put and commit
            // methods cannot interleave with merging server data.
            synchronized (DataStoreWrapper.this) {
                if (isStoreUnavailable("Won't save server changes.")) {
                    response.success = true;
                    return response;
                }

                // save changes into local store. Mix with local change.
                Map<String, DataNode> oldNodes = localStore.getRevisions(this.storeId);

                // A server node whose modified time is within 10 ms of the stored one counts as
                // unchanged: server 1000 and local 1007 give 7 and are skipped, while 1000 and
                // 1015 give 15 and are kept. Paths unknown locally are always kept.
                for (DataStoreV2$Node node : ((DataStoreV2$NodeList) response.payload).getNodesList()) {
                    DataNode newNode = new DataNode(node);

                    // Ignore nodes those are not changed.
                    if (oldNodes.containsKey(newNode.getPath())) {
                        long offset = newNode.getModifiedTime()
                                - oldNodes.get(newNode.getPath()).getModifiedTime();
                        if (offset < 0) {
                            offset = -offset;
                        }

                        // The difference is less than 10 milliseconds.
                        if (offset < 10) {
                            getLogTag();
                            String.format("Node %s is not changed.", newNode.getPath());
                            continue;
                        } else {
                            getLogTag();
                            String.format("%s - modified: %d, local modified: %d",
                                    newNode.getPath(), newNode.getModifiedTime(), oldNodes
                                            .get(newNode.getPath()).getModifiedTime());
                        }
                    }

                    // Children that exist locally but are missing from this node's server copy are
                    // added to the same map as deleted nodes.
                    changes.put(newNode.getPath(), newNode);
                    getLogTag();
                    new StringBuilder("Got node - ").append(node.getPath());

                    addDeletedNodes(newNode, changes);
                }
                SymLogger.debug(getLogTag(), String.format("Got %d nodes", changes.size()));

                // May drop or replace entries in changes, so the saved nodes and the observer see
                // the merged result.
                resolveConflicts(changes);

                // Save revision.
                saveServerRevision(
                        (String) response.headers.get("ETag"),
                        changes.values());
            }

            // The observer is notified outside the instance monitor but still under lock.
            if (conflictObserver != null && !changes.isEmpty()) {
                // Notify the observer of the changed nodes.
                conflictObserver.onUpdate(changes);
            }

            response.success = true;
            return response;
        }
    }

    /**
     * Stores the nodes and the new ETag together, so the next download starts from the state just
     * saved.
     */
    private synchronized void saveServerRevision(String nextRevision, Collection<DataNode> nodes) {
        revision = nextRevision;
        localStore.addEntities(storeId, nodes);
        localStore.setName(storeId, revision);
        SymLogger.debug(getLogTag(), "Server current revision:" + revision);
    }

    /** Queue the handling of an entity removed from server on the work thread. */
    void onEntityGone() {
        // With no work handler, after shutdown, the removal is not handled at all.
        EntityRemovalVerifier task = new EntityRemovalVerifier(this);
        if (workHandler != null) {
            workHandler.post(task);
        }
    }

    /**
     * The regular sync has a problem. It won't detect entity removal from
     * server. If server side removed entity and client didn't know that, the
     * client side node won't be marked as deleted.
     *
     * @param serverNode
     *            a node fetched from server.
     * @param fetchedNodes
     *            the fetched nodes, deleted children are added here.
     */
    void addDeletedNodes(DataNode serverNode, Map<String, DataNode> fetchedNodes) {
        // Only nodes that already exist locally can have children that went missing on the server.
        DataNode localNode = localStore.getEntity(this.storeId, serverNode.getPath());
        if (localNode != null) {
            // Collect server side children node names.
            Set<String> childrenFromServer = new HashSet<String>();
            // The server lists its node's direct child names, so anything absent from that list
            // was removed on the server.
            for (String child : serverNode.getChildNames()) {
                childrenFromServer.add(child);
            }
            // Collect local side children.
            String localPath = localNode.getPath() + "/"; // This is raw path
                                                          // format.
            for (String path : localStore.getKeys(storeId)) {
                // Only direct children count: with server node "/a" listing child "b" and local
                // keys "/a/b", "/a/c" and "/a/c/d", only "/a/c" is marked deleted, because "c/d"
                // contains a slash.
                String child = null;
                if (path.startsWith(localPath)) {
                    child = path.substring(localPath.length());
                    // Not a grandson and the not found from server side.
                    if (child.indexOf('/') == -1 && !childrenFromServer.contains(child)) {
                        // A fresh node built under the server path carries only the deleted mark;
                        // the local node's values are not copied.
                        localNode = new DataNode(serverNode.getPath() + "/" + child);
                        getLogTag();
                        new StringBuilder("Server node - ").append(serverNode.toString());
                        getLogTag();
                        new StringBuilder("Local node - ").append(localNode.toString());
                        localNode.markDeleted();
                        fetchedNodes.put(localNode.getPath(), localNode);
                        getLogTag();
                        new StringBuilder("Found deleted node - ").append(localNode.getPath());
                    }
                }
            }
        }
    }

    /**
     * Compares fetched server nodes with the pending local entities. A node present on both sides
     * is a conflict, whether or not its content differs.
     */
    private void resolveConflicts(Map<String, DataNode> fetchedNodes) {
        Map<String, DataNode> localChanged = new HashMap<String, DataNode>();
        Map<String, DataNode> serverChanges = new HashMap<String, DataNode>();

        Map<String, DataNode> originalNodes = localStore.getEntities(this.storeId);
        List<DataNode> resolved = new ArrayList<DataNode>();
        for (Entry<String, DataNode> serverNode : fetchedNodes.entrySet()) {
            getLogTag();
            new StringBuilder("Checking server node - ").append(serverNode.getKey());
            if (originalNodes.containsKey(serverNode.getKey())) {
                DataNode localNode = originalNodes.get(serverNode.getKey());
                // A locally created node that mergeFrom reports as changed is written back through
                // removeEntities, the same call commitLocal uses to store cached nodes. It still
                // goes through the conflict step below.
                if (localNode.isCreated() && localNode.mergeFrom(serverNode.getValue())) {
                    resolved.add(localNode);
                    getLogTag();
                    String.format("Node %s properties are fixed.", serverNode.getKey());
                }
                localChanged.put(serverNode.getKey(), originalNodes.get(serverNode.getKey()));
                serverChanges.put(serverNode.getKey(), serverNode.getValue());

                getLogTag();
                new StringBuilder("Found conflicted node - ").append(serverNode.getKey());
            }
        }
        if (resolved.size() > 0) {
            boolean fixed = localStore.removeEntities(storeId, resolved);
            SymLogger.debug(getLogTag(),
                    String.format("%s to fix node properties.", fixed ? "Succeed" : "Fail"));
        }
        if (localChanged.isEmpty()) {
            SymLogger.debug(getLogTag(), "No conflict.");
            return;
        }

        // Without a merger, every fetched server node overwrites the local one when saved.
        if (conflictObserver == null) {
            SymLogger.debug(getLogTag(), "No conflict observer. Accept server changed directly.");
            return;
        }

        // Process conflicted entities.
        // Notify caller using the style of merge on conflict.
        Map<String, DataNode> merged = conflictObserver.merge(localChanged, serverChanges);
        // The merger marks its choice on each node: a dirty node keeps the local version and drops
        // the server one from the save, while a clean node is saved in place of the fetched one.
        for (Entry<String, DataNode> node : merged.entrySet()) {
            DataNode conflictedNode = node.getValue();
            if (conflictedNode.isDirty()) {
                // Don't want to sync, discard it.
                fetchedNodes.remove(conflictedNode.getPath());
                getLogTag();
                String.format("Server changed node %s discarded.",
                        conflictedNode.getPath());
            } else {
                // Use server changes.
                fetchedNodes.put(conflictedNode.getPath(), conflictedNode);
                getLogTag();
                new StringBuilder("Accepted server node on conflict: ").append(conflictedNode.getPath());
            }
            getLogTag();
            new StringBuilder("Confliction resolved - ").append(conflictedNode.getPath());
            getLogTag();
        }
    }

    /**
     * Upload local changes. This is a synchronous method.
     *
     * @return the response holding the success flag and the HTTP response code;
     *         -2 means the local sync rate limit was reached, -3 that the sync
     *         after an upload conflict failed.
     */
    public final ResponseHolder<?> putNodes() {
        // Shares lock with getChanges, so only one transfer with the server runs at a time.
        synchronized (lock) {
            ResponseHolder<?> response = new ResponseHolder<Object>(false, -1);
            if (syncClient == null) {
                response.success = true;
                return response;
            }

            Map<String, Long> changedNodes;
            String nextRevision;
            DataStoreV2$NodeList nodesToUpload;
            boolean syncedServer = false;
            // Upload changes reliably.
            while (true) {
                // Every pass takes a token, so an upload that meets one conflict takes two tokens
                // plus one for the sync between them.
                syncLimiter.setMaxCount(200);
                if (!syncLimiter.tryAcquire()) {
                    SymLogger.warn(getLogTag(), String.format(
                            "putNodes: Reach max sync rates %d per hour.",
                            200));
                    response.success = false;
                    response.code = -2;
                    return response;
                }

                // The snapshot of pending entities is taken under the instance monitor, so it
                // holds exactly what was committed before this point.
                synchronized (this) {
                    if (isStoreUnavailable("No need to upload changes.")) {
                        response.success = true;
                        return response;
                    }

                    Map<String, DataNode> modifiedNodes = localStore.getEntities(this.storeId);
                    if (modifiedNodes.size() == 0) {
                        SymLogger.debug(getLogTag(), "Not found local changes.");
                        response.success = true;
                        return response;
                    }
                    // All pending entities go up in one request; changedNodes records each path's
                    // local modified time for later bookkeeping.
                    nodesToUpload = DataNode.toNodeList(modifiedNodes.values());

                    SymLogger.debug(getLogTag(), "Use last server revision:" + revision);
                    changedNodes = new HashMap<String, Long>();
                    for (Entry<String, DataNode> entry : modifiedNodes.entrySet()) {
                        changedNodes.put(entry.getKey(), entry.getValue().getModifiedTime());
                    }

                    if (Log.isLoggable(getLogTag(), Log.DEBUG)) {
                        Log.d(getLogTag(), nodesToUpload.toString());
                    }
                }

                // The synchronization revision will tell us whether server has
                // more changes.
                SymLogger.debug(getLogTag(),
                        "Upload local changes with putEntity. Changed node count: "
                                + changedNodes.size());
                // The request carries the revision in use when the snapshot was taken; a server
                // that has moved on answers 409.
                try {
                    response = syncClient.putEntity(nodesToUpload, revision);
                } catch (Exception e) {
                    SymLogger.error(getLogTag(),
                            "Failed to upload changes: " + e.getMessage(), e);
                    response.success = false;
                    response.code = -1;
                    return response;
                }

                // 410 is handled like in getChanges and never reaches the permanent-error branch
                // below.
                if (response.code == 410) {
                    SymLogger.info(getLogTag(), "Entity is gone when uploading.");
                    onEntityGone();
                    response.success = true;
                    return response;
                }

                if (!response.success) {
                    SymLogger.debug(getLogTag(),
                            "Failed to put changes - status code: " + response.code);
                    //if permanent error, report the modified node paths and mark them as submitted.
                    if (isPermanentError(response.code)) {
                        // The report lists every uploaded path, one per line, and is logged after
                        // the error handling.
                        StringBuilder body = new StringBuilder();
                        body.append("Cannot submit changes to these node:\n");
                        for (Entry<String, Long> node : changedNodes.entrySet()) {
                            body.append(node.getKey());
                            body.append("\n");
                        }
                        body.append("Mark them as submitted anyway!");
                        //if error code == 403 do not save any nodes with SyncErrorPrefs
                        if (response.code != 403) {
                            // For permanent errors other than 403, every uploaded path is recorded
                            // against the status code.
                            SyncErrorPrefs.saveSyncError("PUT", Integer.toString(response.code),
                                                changedNodes.keySet().toArray(new String[0]));
                        } else {
                            //handling local sync client-side constraint violation errors
                            //extract NodeList validation errors from header X-Symc-SchemaErrors
                            if (response.headers.containsKey("X-Symc-SchemaErrors")) {
                                // A 403 may carry a Base64-encoded protobuf list of rejected
                                // nodes, each with a path and a numeric reason.
                                try {
                                    List<DataStoreV2$InvalidNode> invalidNodes = DataStoreV2$InvalidNodeList.parseFrom(
                                        ByteString.copyFrom(
                                            Base64.decode((String) response.headers.get("X-Symc-SchemaErrors"))
                                        )
                                    ).getNodesList();
                                    Map<String, DataNode> invalidNodeMap = new HashMap<String, DataNode>();
                                    if (!invalidNodes.isEmpty()) {
                                        for (DataStoreV2$InvalidNode invalidNode : invalidNodes) {
                                            // One error entry per rejected node; its code string
                                            // joins the status, path and reason, for example "403"
                                            // + "/a" + "7" gives "403/a7".
                                            SyncErrorPrefs.saveSyncError("PUT",
                                                Integer.toString(response.code)
                                                + invalidNode.getPath() + invalidNode.getReason(),
                                                changedNodes.keySet().toArray(new String[0]));
                                            SymLogger.debug(getLogTag(), 
                                                "InvalidNode path " + invalidNode.getPath());
                                            SymLogger.debug(getLogTag(), 
                                                "InvalidNode reason " + invalidNode.getReason());
                                            DataNode currentNode = localStore.getEntity(storeId, invalidNode.getPath());
                                            if (currentNode != null) {
                                                boolean keep = false;
                                                //only errors with codes 1003/1004/1005 keep the local data
                                                switch (invalidNode.getReason()) {
                                                    // Nodes rejected with reason 1003, 1004 or 1005 keep
                                                    // their local data; any other reason marks the
                                                    // stored node deleted.
                                                    case 1003: case 1004: case 1005:
                                                        keep = true;
                                                        break;              
                                                    default: break;
                                                }
                                                if (!keep) {
                                                    getLogTag();
                                                    new StringBuilder("Marking node for deletion from local datastore ")
                                                            .append(invalidNode.getPath());
                                                    currentNode.markDeleted();
                                                    invalidNodeMap.put(currentNode.getPath(), currentNode);
                                                }                 
                                            }
                                        }
                                        if (!invalidNodeMap.isEmpty()) {
                                            // The nodes marked deleted are saved and the method
                                            // returns without recording the revision, so the other
                                            // pending nodes remain for the next upload.
                                            localStore.addEntities(storeId, invalidNodeMap.values());
                                            return response;
                                        }
                                    }
                                } catch (Base64.Base64DecodingException e) {
                                    SymLogger.error(getLogTag(), 
                                        "base64decode exception: " + e.getMessage(), e);
                                } catch (InvalidProtocolBufferException e) {
                                    SymLogger.error(getLogTag(), 
                                        "Unable to parse DatastoreSpocPayload: " + e.getMessage(), e);
                                }
                            } else {
                                SymLogger.error(getLogTag(), "No X-Symc-SchemaErrors header found.");
                            }                           
                       }    
                        // If no rejected node was marked deleted, or the header was missing or
                        // unreadable, the pending nodes are recorded under the unchanged revision.
                        // They then no longer count as pending and are not retried.
                        SymLogger.debug(getLogTag(), body.toString());
                        // Doesn't mark failure, the changes count as submitted.
                        saveRevisionWithNodes(revision, changedNodes);
                    }
                    // 409 is not permanent: the first conflict triggers one download, and the loop
                    // retries with the new revision. A second conflict, or a failed download, ends
                    // with code -3.
                    if (response.code == 409) {
                        SymLogger.debug(getLogTag(), "DataStore upload conflict.");
                        if (!syncedServer && getChanges(paths).success) {
                            syncedServer = true;
                            continue;
                        }
                        SymLogger.debug(getLogTag(), "getLastChanges() from uploadChanges() failed.");
                        response.success = false;
                        response.code = -3;
                        return response;
                    }
                    return response;
                }
                // The result is applied under the instance monitor again, because local writes
                // were allowed during the network call.
                synchronized (this) {
                    if (isStoreUnavailable("Do nothing after upload.")) {
                        response.success = true;
                        return response;
                    }

                    // Reflect revisions after putNodes succeed.
                    for (DataStoreV2$Node node : ((DataStoreV2$NodeList) response.payload).getNodesList()) {
                        // Server modified times replace the local ones for uploaded paths, so the
                        // next download's 10 ms comparison sees these nodes as unchanged.
                        changedNodes.put(node.getPath(), node.getNodeModified());
                    }
                    SymLogger.debug(
                            getLogTag(),
                            String.format("Succeed to PutNodes. Nodes count - %d; ETag = %s",
                                    changedNodes.size(), response.headers
                                            .get("ETag")));

                    // The new ETag becomes the revision only after a successful upload.
                    nextRevision = (String) response.headers
                            .get("ETag");

                    saveRevisionWithNodes(nextRevision, changedNodes);
                }
                break;
            }

            return response;
        }
    }

    /**
     * Records both the revision and the per-path modified times. Callers hold the instance
     * monitor, since the method takes no lock itself.
     */
    private void saveRevisionWithNodes(String nextRevision, Map<String, Long> changedNodes) {
        revision = nextRevision;
        localStore.setName(storeId, revision);
        localStore.setRevisions(storeId, changedNodes);
    }

    /**
     * Cached uncommitted edits take priority, so reads see values put but not yet committed.
     */
    private DataNode getNode(String path) {
        DataNode node = nodeCache.get(path);
        if (node == null) {
            node = localStore.getEntity(storeId, path);
        }
        return node;
    }

    /**
     * Get an int from data store.
     *
     * @param defaultValue
     *            a default value to return if no node in data store.
     */
    public final synchronized int getInt2(String path, String key, int defaultValue) {
        // Returns defaultValue when no node exists in cache or store; otherwise the node decides,
        // using the same default for a missing key.
        DataNode node = getNode(DataNode.normalizePath(path));
        return node != null ? node.getIntOr(key, defaultValue) : defaultValue;
    }

    /**
     * get a String from the data store.
     *
     * @param defaultValue
     *            a default value to return if no node in data store.
     */
    public final long getStoreId() {
        // Fixed at construction.
        return storeId;
    }

    /**
     * The path is normalized first, so the same node is found however the caller writes the path;
     * missing nodes and keys behave as in getInt2.
     */
    public final synchronized String getString(String path, String key, String defaultValue) {
        DataNode node = getNode(DataNode.normalizePath(path));
        return node != null ? node.getStringOr(key, defaultValue) : defaultValue;
    }

    /**
     * Get all entities matching input patterns. The server side entities won't
     * be returned. To get entities from server, query again with getChanges().
     * The input patterns are simply {@link Pattern Java RegEx}. Without
     * patterns all entities are returned.
     */
    public final synchronized Map<String, DataNode> getNodes(String[] patterns) {
        // Reads only the local store, so uncommitted cached edits are not returned. With no
        // patterns, every stored node is returned.
        if (patterns == null || patterns.length == 0) {
            return localStore.getRevisions(storeId);
        }

        Map<String, DataNode> revisions = new HashMap<String, DataNode>();
        // Compiling every pattern first means an invalid expression fails with
        // PatternSyntaxException before any matching.
        Pattern[] patns = new Pattern[patterns.length];
        int index = 0;
        for (String pata : patterns) {
            patns[index++] = Pattern.compile(pata);
        }

        for (Entry<String, DataNode> entry : localStore.getRevisions(storeId).entrySet()) {
            for (Pattern patn : patns) {
                // matches() must cover the whole key: "/a/.*" matches "/a/b" but not "/ab". A key
                // is added once, on the first matching pattern.
                if (patn.matcher(entry.getKey()).matches()) {
                    revisions.put(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }
        return revisions;
    }

    /**
     * Creates the cache entry on first write: it copies the stored node, or makes a new one when
     * the path is unknown. The deleted flag is always cleared, so writing to a deleted node brings
     * it back.
     */
    private DataNode getOrCreateNode(String path) {
        DataNode node;
        node = nodeCache.get(path);
        if (node != null) {
            // Make sure the modified node is not deleted.
            node.clearDeleted(false);
        } else {
            node = localStore.getEntity(storeId, path);
            if (node == null) {
                getLogTag();
                node = new DataNode(path);
            }
            nodeCache.put(path, node);

            // May add a node to deleted then modify it.
            node.clearDeleted(false);
        }
        return node;
    }

    /**
     * Reload a node from local storage, and cache it marked deleted. Cached
     * changes of this node are replaced with the node in local store.
     *
     * @param path
     *            of the node to be reloaded.
     * @return the data store hold this node
     */
    public final synchronized DataStoreWrapper reloadNode(String path) {
        // Any cached edits for this path are discarded, whether or not the store holds the node.
        DataNode node = nodeCache.get(path);
        if (node != null) {
            nodeCache.remove(path);
        }

        // The stored copy is cached with the deleted mark, so the next commit deletes it unless a
        // later put clears the mark. An unknown path leaves nothing cached.
        node = localStore.getEntity(storeId, path);
        if (node != null) {
            node.markDeleted();
            nodeCache.put(path, node);
        }
        return this;
    }

    /**
     * Put an int into data store.
     */
    public final synchronized DataStoreWrapper putInt(String path, String key, int value) {
        // The value stays in memory until commit; the returned wrapper allows chained puts.
        DataNode node = getOrCreateNode(DataNode.normalizePath(path));
        node.setInt(key, value);
        return this;
    }

    /**
     * Put a long into data store.
     */
    public final synchronized DataStoreWrapper putLong(String path, String key, long value) {
        DataNode node = getOrCreateNode(DataNode.normalizePath(path));
        node.setLong(key, value);
        return this;
    }

    /**
     * Put bytes into data store.
     */
    public final synchronized DataStoreWrapper putBinary(String path, String key, byte[] value) {
        DataNode node = getOrCreateNode(DataNode.normalizePath(path));
        node.setBinary(key, value);
        return this;
    }

    /**
     * Put a String into data store.
     */
    public final synchronized DataStoreWrapper putString(String path, String key, String value) {
        DataNode node = getOrCreateNode(DataNode.normalizePath(path));
        node.setString(key, value);
        return this;
    }

    /**
     * Commit cached entities into local storage.
     *
     * @return the commit result.
     */
    public final synchronized boolean commit() {

        // When the thread runs, true means only that the commit was queued; the outcome of
        // commitLocal on the thread is not reported to the caller.
        if (workHandler != null) {
            // Queue the commit on the data store work thread.
            if(workHandler.post(commitTask)){
               return true;
            }
        }
        // Without a thread, or when posting fails, the commit runs synchronously on the caller's
        // thread.
        return (commitLocal());

    }
    
    /**
     * Writes the cached nodes to the local store and then schedules an upload. It returns false
     * when the write fails, and also when the server is marked unavailable even though the write
     * succeeded.
     */
    public final synchronized boolean commitLocal(){
        // A node deleted in cache that the store does not hold has nothing to delete, so it is
        // dropped rather than written.
        Iterator<Map.Entry<String, DataNode>> iter = nodeCache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, DataNode> entry = iter.next();
            // If the node in cache has been deleted, and it is also deleted in
            // local storage, remove it from cache.
            if (entry.getValue().isDeleted()
                    && localStore.getEntity(this.storeId, entry.getKey()) == null) {
                iter.remove();
            }
        }

        // The cache is cleared only if the write succeeds; on failure the edits remain for the
        // next commit.
        boolean result = localStore.removeEntities(this.storeId, nodeCache.values());
        if (result) {
            nodeCache.clear();

            if (serverUnavailable) {
                SymLogger
                        .error(getLogTag(), "No upload task added since the server is unavailable.");
                return false;
            }
            // Uploads need SPOC set up by start and an available network; otherwise the committed
            // changes wait for a later trigger such as start or a connectivity change.
            if (spoc != null && NetworkUtils.isNetworkAvailable(context, true)) {
                if (workHandler != null) {
                    // Removing the pending upload first collapses commits made within 2 s of each
                    // other into one upload.
                    workHandler.removeCallbacks(uploadTask);
                    workHandler.postDelayed(uploadTask, 2000);
                    SymLogger.info(getLogTag(), "Add a data store upload task.");
                } else {
                    SymLogger.info(getLogTag(), "Wrapper work thread isn't started yet.");
                }
            }
        } else {
            SymLogger.error(getLogTag(), "Failed to commit local changes");
        }

        return result;
        
    }

    /** Add the upload task. */
    Runnable uploadTask = new UploadTask(this);

    /**
     * Decides whether and when to rerun a task after a transfer: success resets the delay,
     * permanent errors stop retries, and other failures repost the task with a doubling delay.
     */
    synchronized void scheduleRetry(ResponseHolder<?> response, String comment, Runnable runnable) {
        boolean succeed = response.success;

        // After shutdown there is no thread to retry on.
        if (workHandler == null) {
            // work is stopped. No more retry.
            return;
        }

        // Reset to default.
        serverUnavailable = false;

        // Success also clears serverUnavailable, which was reset just before.
        if (succeed) {
            // Reset to defaults to avoid too long retry.
            retryDelay = 5 * 1000;
            return;
        }

        // 400, 403, 404, 406 and 410 are never retried automatically.
        if (isPermanentError(response.code)) {
            return;
        }

        // Overload replies jump to maxCommRetryInterval, 6 hours by default, and are recorded as
        // "POST" for the upload task and as "GET" for any other.
        if (response.code == 429 || response.code == 500 || response.code == 503) {
            serverUnavailable = true;
            retryDelay = maxCommRetryInterval;
            SyncErrorPrefs.saveSyncError(((runnable == uploadTask) ? "POST" : "GET"), Integer.toString(response.code), new String[] { "/", });
        } else if (response.code == 416) {
            // Failures because of revisions
            int retryCount = SyncErrorPrefs.getRetryCount(context);
            // The 416 count is kept in preferences, so it survives restarts; a bump carrying
            // revisions resets it to zero.
            retryCount += 1;
            
            // On the third 416 in a row, all revisions are cleared by passing an empty list, and
            // the count starts again.
            if (retryCount >= 3) {
                //clear bad revisions
                clearRevisions(Collections.<String> emptyList());
                retryCount = 0;
            }
            SyncErrorPrefs.setRetryCount(context, retryCount);
        }

        SymLogger.info(getLogTag(), String.format("Delay %d s to perform %s.", retryDelay / 1000,
                comment));
        // A retry already waiting for the same task is replaced, so only one stays queued.
        workHandler.removeCallbacks(runnable);
        workHandler.postDelayed(runnable, retryDelay);
        // From 5 s the waits are 5, 10, 20, 40, 80, 160, 320, 640, 1280 s; the next doubling gives
        // 2560 s, capped to 2400 s. After an overload reply the doubled 6 hours is also cut to 40
        // minutes.
        retryDelay *= 2;
        if (retryDelay > 2400000L) {
            retryDelay = 2400000L;
        }
    }

    /** Get Internet changes once received a spoc notification. */
    Runnable spocBumpTask = new GetChangeTask(this);

    /**
     * Start an entity merger.
     */
    protected void notifyObserver() {
        // Does nothing when no merger is set.
        if (conflictObserver != null)
            conflictObserver.onStart();
    }

    /** Stop listening for connectivity, notify the observer and let the subclass clean up. */
    void onEntityRemoved() {
        // Only the receiver is released here; SPOC callbacks and the work thread stay until
        // shutdown.
        synchronized (this) {
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        }
        // The merger and subclass are called outside the monitor, so their cleanup cannot block
        // threads waiting on this wrapper.
        if (conflictObserver != null) {
            conflictObserver.onStop();
        }
        onShutdown();
    }

    /**
     * Invoked after the entity was removed. Subclass can override this to do
     * some cleanup by itself.
     */
    public abstract void onShutdown();

    /**
     * Also names the work thread, so it should return the same value on every call.
     */
    protected abstract String getLogTag();

    /**
     * Clear the paths that received from spoc notification
     * @param paths
     *            the revisions to clear.
     */
    abstract void clearRevisions(List<String> paths);

    protected abstract boolean isClosed();

    /**
     * The paths returned are sent with each download next to the revision.
     */
    abstract List<String> getPendingPaths();

    /**
     * 410 is listed too, but both transfer methods handle it earlier, so in practice only
     * scheduleRetry sees it here.
     */
    private static boolean isPermanentError(int code) {
        switch (code) {
        case 400:
        case 403:
        case 404:
        case 406:
        case 410:
            return true;
        default:
            return false;
        }
    
    }
}
