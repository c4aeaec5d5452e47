/*
 * Sends reputation queries for a batch of call records to the server over HTTP and turns the reply
 * into results keyed like the input. query() wraps queryWithRetry, turns any exception into a
 * StaplerException and calls QueryThrottle.allowNextQuery on every exit. queryWithRetry builds the
 * payload with QueryPayloadBuilder, posts it, reads the outcome from a ResponseHandler and, on
 * success, caches results through ReputationCacheWriter. Failures that end the attempts return
 * error results for every input key instead of throwing. The package name, version code and
 * User-Agent are computed once in the constructor and reused for every request.
 */
package com.lanretro.starmobile.ahoy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;



import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Main class for Ahoy lib to talk with Android mobile reputation server.
 */
public final class ReputationClient {
    /**
     * Overwritten after every completed post, with null when the HTTP code was not a success.
     */
    private ScanResponse lastResponse;
    private final AhoyConfig config;
    private final Context context;

    private String userAgent = null;
    private String packageName = null;
    /**
     * Zero when the package info lookup fails.
     */
    private int appVersionCode = 0;

    public ReputationClient(Context context, AhoyConfig config) {
        this.context = context;
        this.config = config;
        packageName = context.getPackageName();
        appVersionCode = getVersionCode();
        // Example: package com.example.app at version code 12 gives
        // com.example.app/12/Android/6.3.2019042501.
        userAgent = packageName + "/" + appVersionCode + "/Android" + "/" + "6.3.2019042501";
    }

    private int getVersionCode() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            StarMobileLog.error(e.getMessage(), e);
        }
        return 0;
    }
    
    /**
     * Queries reputation results from the server for the given CallInfoImpl.
     *
     * @param callInfos as query metadata
     * @return reputation results.
     */
    @SneakyThrows
    public final Map<Integer, ReputationResult> query(Map<Integer, EngineComponent> callInfos) throws StaplerException {
        Map<Integer, ReputationResult> results;
        try {
            StarMobileLog.debug("start query task with id " );
            // The first attempt is number 1; the whitelist flag is only passed along unchanged
            // through the recursion.
            results = queryWithRetry(callInfos, 1, false);
            StarMobileLog.debug("streaming query get reputation result for files count: %d", results.size());
        } catch (Exception e) {
            StarMobileLog.error("stream query fired network query failed ", e);
            // A StaplerException passes through unchanged, and anything else is wrapped with code
            // 2.
            if (e instanceof StaplerException) {
                throw (StaplerException) e;
            }
            throw new StaplerException(e, 2);
        } finally {
            StarMobileLog.debug("finish query task with id ");
            // Runs after success and after failure alike, so the throttle is released once per
            // query() call.
            QueryThrottle.allowNextQuery();
        }
        return results;
    }

    // Sends the query to the server, retrying while allowed, online and within the attempt limit.
    private Map<Integer, ReputationResult> queryWithRetry(Map<Integer, EngineComponent> callInfos,
                                                          int attempt, boolean onDeviceWhitelistOnly) {
        boolean allowed;
        boolean networkAvailable;
        // Each pass is one attempt; the loop stops when the throttle refuses, the network check
        // fails, or the attempt number exceeds 3, so attempts 1 to 3 can be made.
        while (true) {
            allowed = QueryThrottle.isAllowed();
            networkAvailable = QueryThrottle.isNetworkAvailable(context);
            if (!allowed || !networkAvailable || attempt > 3) {
                break;
            }
            // try to establish HTTP connection to the server
            StarMobileLog.debug("task with id " + ", attempt #" + String.valueOf(attempt));
            try {
                // configure http connection

                String serverUrl = config.serverUrl;
                if (serverUrl == null) {
                    // Fallback used when the config has no server URL.
                    serverUrl = "https://reputation.example/care";
                }

                byte[] clientToken = config.clientAuthToken;
                byte[] kitten = null;
                if (clientToken != null) {
                    // generateToken throws StaplerException for a token shorter than 64 bytes; the
                    // catch below then ends the query with code 2.
                    kitten = new TokenGenerator(clientToken).generateToken();
                }
                if (kitten != null) {
                    // The 64-byte key becomes 128 hex characters, so the URL grows by "?key=" plus
                    // 128 characters.
                    serverUrl = serverUrl + "?key=" + IoUtils.toHex(kitten);
                }

                ScanRecord builtPayload =
                        new QueryPayloadBuilder(config, context, packageName, appVersionCode, callInfos).build();
                byte[] payloadBytes = builtPayload.toByteArray();
                StarMobileLog.debug("Query with payload length as " + payloadBytes.length);
                int contentLength = payloadBytes.length;

                Map<String, String> httpHeaders = new HashMap<>();
                httpHeaders.put("User-Agent", userAgent);
                httpHeaders.put("Content-Type", "application/octet-stream");
                // Content-Length is the exact serialized size of the payload.
                httpHeaders.put("Content-Length", Integer.toString(contentLength));
                httpHeaders = Collections.unmodifiableMap(httpHeaders);

                ResponseHandler responseHandler = new ResponseHandler(this);
                UrlConnectionWrapper urlConnection = ReputationConnection.getConnection(serverUrl);
                // The handler's fields are read right after post returns, so they describe this
                // reply only if onResponse has run by then; otherwise they hold 0 and null.
                urlConnection.post(payloadBytes, httpHeaders, responseHandler);

                int responseCode = responseHandler.responseCode;
                ScanResponse response = responseHandler.response;
                lastResponse = response;

                // Success needs both a success code and a parsed body; a success code without a
                // body falls through to the checks below and ends as code 8.
                if (HttpConnection.isSuccess(responseCode) && response != null) {
                    QueryThrottle.resetFailures();
                    ResponseConverter converter = new ResponseConverter(response, callInfos);
                    // Results are cached before they are returned to query().
                    ReputationCacheWriter.cacheResults(callInfos, converter, config);
                    return converter.results;
                }

                StarMobileLog.info("HTTP response code: " + String.valueOf(responseCode));
                // A 413 reply means the batch is too large, so there is no retry and every entry
                // gets code 2.
                if (responseCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                    StarMobileLog.error("INTERNAL ERROR: The HTTP request is too large");
                    return errorResults(callInfos, 2);
                } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    attempt++;
                    // A 503 reply retries by recursion with the next attempt number; the nested
                    // call checks the throttle and the limit of 3 again, and its result is
                    // returned directly.
                    return queryWithRetry(callInfos, attempt, onDeviceWhitelistOnly);
                } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    // A 500 reply ends the query with code 2 and no retry.
                    return errorResults(callInfos, 2);
                } else {
                    // any other response code
                    return errorResults(callInfos, 8);
                }
            } catch (IOException e) {
                String errMsg = e.getClass().getSimpleName();
                // For an unknown host only the exception class name is logged; other IO errors
                // also add their message.
                if (!(e instanceof UnknownHostException)) {
                    errMsg += ": " + e.getMessage();
                }
                StarMobileLog.info("Query task with id  failed, " + errMsg);
                StarMobileLog.error("Exception happened when requesting reputation information for task with id " +
                        ", " +
                        e.getMessage(), e);
                // When a retry is allowed, control falls through to attempt++ and the loop runs
                // again.
                if (QueryThrottle.shouldRetry(e)) {
                    StarMobileLog.info("Retry.");
                } else {
                    StarMobileLog.info("No retry.");
                    return errorResults(callInfos, 8);
                }
            } catch (StaplerException e) {
                StarMobileLog.info("Query task with id " +
                        " failed, AhoyException: " + e.getMessage() + ". No retry.");
                StarMobileLog.error("Exception happened when requesting reputation information for task with id ", e);
                // A StaplerException raised during the attempt ends the query with code 2 and no
                // retry.
                return errorResults(callInfos, 2);
            }

            attempt++;
        }
        StarMobileLog.info("Terminate query task with id . Allowed? " +
                                        allowed + ". Network? " + networkAvailable + ". Attempt? " + attempt);
        // Reached only when the loop condition stops it; every key then gets code 8.
        return errorResults(callInfos, 8);
    }

    /**
     * Builds one entry per input key with the given code under key 1 and the record's key 104
     * value, so callers get a result for every queried record even on failure; an empty input
     * gives an empty map.
     */
    private static Map<Integer, ReputationResult> errorResults(Map<Integer, EngineComponent> callInfos, int errCode) {
        Map<Integer, ReputationResult> results = new HashMap<>(callInfos.size());
        for (Map.Entry<Integer, EngineComponent> callInfoEntry : callInfos.entrySet()) {
            Integer key = callInfoEntry.getKey();
            EngineComponent callInfo = callInfoEntry.getValue();
            ReputationEntry result = new ReputationEntry();
            result.put(1, errCode);
            result.put(104, callInfo.get(104));
            results.put(key, result);
        }
        return results;
    }
}
