/*
 * Sends a batch of keyed queries to the configured server as one POST and returns one result per
 * key, retrying some failures. getInstance keeps one client per QueryConfig in a shared static
 * map, and the constructor builds the user agent once. Each call to query starts queryWithRetries
 * at attempt 1. Every attempt checks the failure tracker and the network, builds the URL and
 * request, posts through ShastaUrlConnection into a ResponseCapture, and then either parses the
 * body or maps all queries to a failure code via resultMapper. query always finishes by calling
 * failureTracker.allowNextQuery.
 */
package com.lanretro.starmobile.common.shasta.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.shasta.QueryExecutor;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.core.CatalogDigest;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

/**
 * Each singleton instance of this class provides a set of query methods, one instance per
 * query configuration.
 */
public class ShastaQueryClient {

    /**
     * Taken from the config, this object builds request bytes, parses response bodies and builds
     * the per-query failure results.
     */
    private final QueryExecutor resultMapper;

    /**
     * Shared by all threads, it is read and written only inside the class lock in getInstance, so
     * reuse depends on QueryConfig equality.
     */
    static Map<QueryConfig, ShastaQueryClient> instances = new HashMap<QueryConfig, ShastaQueryClient>();
    final private QueryConfig config;

    private String userAgent = null;

    private String packageName = null;
    /**
     * Stays 0 when readVersionCode cannot find the package, and that 0 is then sent in the request
     * and the user agent.
     */
    private int appVersionCode = 0 ;

    private final Context context;

    /**
     * Decides whether an attempt may start and whether an IOException is retried. It is reset
     * after a successful status and released when query ends.
     */
    private QueryFailureTracker failureTracker;

    private ShastaQueryClient(QueryConfig config) {
        context = config.context;
        this.config = config;
        failureTracker = new QueryFailureTracker(config);
        this.resultMapper = config.resultMapper;

        packageName = context.getPackageName();
        appVersionCode = readVersionCode();

        // For example, package "pkg", version 12 and attempt count 3 give "pkg/12/Android/3".
        userAgent = packageName + "/" + appVersionCode + "/Android/" + config.getAttemptCount();
    }
    private int readVersionCode() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            StarMobileLog.error(e.getMessage(), e);
            return 0; // if we do not retrieve version code we give up
        }
    }

    public static ShastaQueryClient getInstance(QueryConfig config) {
        // The lock stops two threads with an equal config from each creating and storing a
        // separate client.
        synchronized (ShastaQueryClient.class) {
            ShastaQueryClient manager = instances.get(config);
            if (manager == null) {
                manager = new ShastaQueryClient(config);
                instances.put(config, manager);
            }
            return manager;
        }
    }

    /**
     * The query response is parsed by QueryExecutor.parse(byte[], Map<Integer, QueryInfo>).
     *
     * @param queries : A map of query task list with the query info
     * @param streaming : passed on to the request builder
     *
     * @return The result of query as a map
     */
    public final Map<Integer, ResponseInfo> query(final Map<Integer, QueryInfo> queries, final boolean streaming) {
        // Any exception escaping the retries leaves as a CommonException: one already of that type
        // is rethrown unchanged, and others are wrapped.
        try {
            StarMobileLog.debug("start query task with id ");
            Map<Integer, ResponseInfo> results = queryWithRetries(queries, 1, streaming);
            StarMobileLog.debug("streaming query get reputation result for files count: %d", results.size());
            return results;
        } catch (Exception e) {
            StarMobileLog.error("stream query fired network query failed ", e);
            throw e instanceof CommonException ? (CommonException)e : new CommonException(e);
        } finally {
            StarMobileLog.debug("finish query task with id ");
            // In finally, so the tracker is released whether the query returned or threw.
            failureTracker.allowNextQuery();
        }
    }

    private Map<Integer, ResponseInfo> queryWithRetries(final Map<Integer, QueryInfo> queries,
                                                        int attempt,
                                                        final boolean streaming) {
        boolean isQueryAllowed = failureTracker.isQueryAllowed();
        boolean hasNetworkConnection = QueryFailureTracker.hasNetworkConnection(context);
        // Stops the recursion. With a maximum of 3, the fourth call returns failure code 706 for
        // every query without posting. The same happens on any attempt when the tracker refuses or
        // there is no network.
        if (!isQueryAllowed || !hasNetworkConnection || attempt > config.getMaxAttempts()) {
            StarMobileLog.info(
                "Terminate query task with id . Allowed? " + isQueryAllowed + ". Network? " + hasNetworkConnection + ". Attempt? " + attempt);
            return mapFailures(queries, 706);
        }

        StarMobileLog.debug("task with id , attempt #" + attempt);
        try {
            String serverUrl = this.config.serverUrl;
            // This exception is caught by the CommonException handler below and mapped to 702,
            // with no retry.
            if (serverUrl == null) throw new CommonException("There is no server url provided");

            byte[] conductorDefsBytes = this.config.getCatalogBytes();

            // key
            byte[] catalogHash = null;
            // Only when the config has catalog bytes: their digest is encoded and appended as the
            // key parameter, otherwise the URL is used unchanged.
            if (conductorDefsBytes != null) {
                CatalogDigest digestCore = new CatalogDigest(conductorDefsBytes);
                catalogHash = digestCore.compute();
            }
            if (catalogHash != null) {
                serverUrl = serverUrl + "?" + "key=" + CommonUtils.encode(catalogHash);
            }

            StarMobileLog.debug("Start to query server: %s", serverUrl);
            byte[] requestBytes = this.resultMapper.buildRequest(queries, config, packageName, appVersionCode, streaming);

            // The Content-Length header is the exact byte count of the built request.
            int totalSize = requestBytes.length;

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("User-Agent", this.userAgent);
            headers.put("Content-Type", config.getContentType());
            headers.put("Content-Length", Integer.toString(totalSize));
            Map<String, String> unmodifiableHeaders = Collections.unmodifiableMap(headers);
            ResponseCapture responseBody = new ResponseCapture();
            // The shared connection is reused only while the URL string is unchanged, so a
            // different key builds a new one. An IOException thrown by post falls to the handlers
            // below.
            ShastaUrlConnection.getInstance(serverUrl).post(requestBytes, unmodifiableHeaders, responseBody);

            int statusCode = responseBody.statusCode;
            // Status 413 and 500 map to 702, 503 retries with attempt + 1 (which rechecks tracker,
            // network and the limit), and any other failure maps to 706.
            if (!HttpConnection.isSuccess(statusCode)) {
                StarMobileLog.info("HTTP response code: " + statusCode);
                if (statusCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                    StarMobileLog.error("INTERNAL ERROR: The HTTP request is too large");
                    return mapFailures(queries, 702);
                } else if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    // server is busy, try the next attempt
                    return queryWithRetries(queries, attempt + 1, streaming);
                } else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    return mapFailures(queries, 702);
                }
                return mapFailures(queries, 706);
            }

            // getBody can still be null here if the success response came without a stream.
            failureTracker.resetFailures();
            Map<Integer, ResponseInfo> resultMap = resultMapper.parse(responseBody.getBody(), queries);
            return resultMap; // success
        } catch (SSLHandshakeException e) {
            StarMobileLog.verbose("Query task failed due to failure of handshaking with shasta server.", e);
            return mapFailures(queries, 708);
        } catch (IOException e) {
            // For UnknownHostException only the class name is logged, and other types add their
            // message.
            String statement = e.getClass().getSimpleName();
            if (!(e instanceof UnknownHostException)) {
                statement += ": " + e.getMessage();
            }
            StarMobileLog.info("Query task with id  failed, " + statement);
            StarMobileLog.error("Exception happened when requesting reputation information for task with id , "
                    + e.getMessage(), e);
            // This CommonException is thrown from a catch block, so the sibling CommonException
            // handler does not catch it. It reaches query, which rethrows it unchanged.
            if (!failureTracker.shouldRetry(e)) {
                StarMobileLog.info("No retry.");
                throw new CommonException("Failed to do query.");
            }
            StarMobileLog.info("Retry.");
            return queryWithRetries(queries, attempt + 1, streaming);
        } catch (CommonException e) {
            StarMobileLog.info("Query task with id  failed: " + e.getMessage() + ". No retry.");
            StarMobileLog.error("Exception happened when requesting reputation information for task with id ", e);
            return mapFailures(queries, 702);
        }
    }

    /**
     * Building a failure result for each query with the given code is left to resultMapper.query.
     */
    private Map<Integer, ResponseInfo> mapFailures(Map<Integer, QueryInfo> queries, Integer errorCode) {
        return this.resultMapper.query(queries, errorCode);
    }
}
