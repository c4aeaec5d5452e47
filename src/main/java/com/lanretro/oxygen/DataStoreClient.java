package com.lanretro.oxygen;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$DatastoreRangeQuery;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$DatastoreRangeQuery$Builder;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The client for interacting with DataStore V2 REST interface.
 * <br/>
 */
public final class DataStoreClient {
    private RestClient restClient;
    private String collectionPath;
    private String origin;
    private String appDelegationCategory;

    /**
     * Constructs an DataStore client with the underlying RestClient and the collection path.
     *
     * @param restClient     The underlying RestClient to send requests to REST server
     * @param collectionPath The collection for users to query
     */
    DataStoreClient(RestClient restClient, String collectionPath) {
        // The constructor rejects a null or empty collectionPath because every request URI is
        // built from it.
        if (TextUtils.isEmpty(collectionPath)) {
            throw new IllegalArgumentException("Can not use empty parameter.");
        }
        this.restClient = restClient;
        this.collectionPath = collectionPath;
    }

    /**
     * Sets the origin string to differentiate requests from different sources
     *
     * @param origin the origin string
     */
    public final void setOrigin(String origin) {
        // A null or empty origin is ignored, so a value that was set earlier stays in place and
        // cannot be cleared through this method.
        if (!TextUtils.isEmpty(origin)) {
            this.origin = origin;
        }
    }

    /**
     * Upsert nodes to the data store.
     *
     * @param nodeList The node list to send to the server indicating the entity to update or insert
     * @param ifMatch  the etag to make conditional update.
     * @return ResponseHolder containing the response code, success boolean, headers and node list.
     * @throws IOException for underlying error.
     */
    public final ResponseHolder<DataStoreV2$NodeList> putEntity(
            DataStoreV2$NodeList nodeList, String ifMatch) throws IOException {

        // For example, a collectionPath of "settings" gives the URI "/settings".
        String uri = String.format(Locale.US, "/%s", this.collectionPath);
        List<Pair<String, String>> headers = new ArrayList<>();

        if (!TextUtils.isEmpty(origin)) {
            // add origin info
            headers.add(new Pair<>("X-Symc-Origin", origin));
        }
        // Without If-Match the PUT is unconditional and overwrites whatever the server holds.
        if (!TextUtils.isEmpty(ifMatch)) {
            // add ETag to conditionally update, or forcibly override if not provided
            headers.add(new Pair<>("If-Match", ifMatch));
        }
        if (!TextUtils.isEmpty(appDelegationCategory)) {
            headers.add(new Pair<>("X-Symc-App-Delegation-Category", appDelegationCategory));
        }

        HttpResponse response = restClient.sendRequest(RestClient.HttpMethod.PUT, uri, nodeList.toByteArray(),
                headers);
        SymLogger.debug("DataStoreV2Client", "putEntity returned " + response.getStatusCode());

        // A 403 is not treated as a plain failure here, because it carries schema errors in a
        // header that the branch below collects.
        if (response.statusCode >= 400 && response.statusCode != 403) {
            return new ResponseHolder<>(
                    false, response.statusCode);
        } else {
            Map<String, Object> respHeaders = new HashMap<>();
            // Only the first value of each header is kept, and empty values are dropped, so
            // callers see at most one string per key.
            if (response.getHeaders() != null) {
                List<String> etags = response.getHeaders().get("ETag");
                if (etags != null && etags.size() > 0 && !TextUtils.isEmpty(etags.get(0))) {
                    respHeaders.put("ETag", etags.get(0));
                }
                List<String> retryAfter = response.getHeaders().get("Retry-After");
                if (retryAfter != null && retryAfter.size() > 0 && !TextUtils.isEmpty(retryAfter.get(0))) {
                    respHeaders.put("Retry-After", retryAfter.get(0));
                }

                // a 403 response carries schema errors
                if (response.statusCode == 403) {
                    List<String> errors = response.getHeaders().get("X-Symc-SchemaErrors");
                    if (errors != null && errors.size() > 0 && !TextUtils.isEmpty(errors.get(0))) {
                        respHeaders.put("X-Symc-SchemaErrors", errors.get(0));
                    }

                    return new ResponseHolder<>(
                            false, response.statusCode, respHeaders, null);
                }
            }

            if (response.statusCode == 403) {
                return new ResponseHolder<>(
                        false, response.statusCode, respHeaders, null);
            }

            // A parse failure throws InvalidProtocolBufferException, an IOException, to the caller
            // rather than returning a failed holder.
            DataStoreV2$NodeList list = DataStoreV2$NodeList.parseFrom(response.body);
            return new ResponseHolder<>(
                    true, response.statusCode, respHeaders, list);
        }
    }

    /**
     * Get entities from data store with given paths. If the fromRevision is left blank or null, will
     * receive all changes from the beginning.
     *
     * @param paths        MUST provide entity paths indicating which entity to get.
     * @param fromRevision Which revision to start from, left it blank to query all (equal to first sync)
     * @param toRevisions  Which revisions to end with
     * @return ResponseHolder containing the response code, success boolean, headers and node list.
     * @throws IOException for underlying error.
     */
    public final ResponseHolder<DataStoreV2$NodeList> getChanges(String[] paths, String fromRevision, List<String> toRevisions)
            throws IOException {

        if (paths == null || paths.length == 0) {
            SymLogger.error("DataStoreV2Client", "empty paths to get changes.");
            throw new IllegalArgumentException("can not get changes from empty paths.");
        }

        StringBuilder sb = new StringBuilder();
        sb.append("/").append(this.collectionPath);
        // Paths are appended straight after the collection with commas between them and no extra
        // slash. For example, "/c" with paths {"/a", "/b"} gives "/c/a,/b", so each path must
        // supply its own leading slash.
        for (int i = 0; i < paths.length; ++i) {
            sb.append(paths[i]);
            if (i != paths.length - 1) {
                sb.append(",");
            }
        }

        // passed in range specifier to indicate which revision to start query from
        List<Pair<String, String>> headers = new ArrayList<>();
        // Without fromRevision no Range header is sent and the server returns changes from the
        // beginning; toRevisions is ignored in that case.
        if (!TextUtils.isEmpty(fromRevision)) {
            DataStoreV2$DatastoreRangeQuery$Builder rangeBuilder = DataStoreV2$DatastoreRangeQuery.newBuilder();
            rangeBuilder.setFromRevision(fromRevision);
            if (toRevisions != null && !toRevisions.isEmpty()) {
                rangeBuilder.addAllToRevision(toRevisions);
            }
            // NO_WRAP keeps the Base64 text on one line, since a line break is not allowed inside
            // a header value.
            String range = Base64.encodeToString(rangeBuilder.build().toByteArray(),
                    Base64.NO_WRAP);

            SymLogger.debug("DataStoreV2Client", "range = " + range);
            headers.add(new Pair<>("Range", range));
        }

        // add app delegation header
        if (!TextUtils.isEmpty(appDelegationCategory)) {
            headers.add(new Pair<>("X-Symc-App-Delegation-Category", appDelegationCategory));
        }

        HttpResponse response = restClient.sendRequest(RestClient.HttpMethod.GET, sb.toString(), null, headers);
        SymLogger.debug("DataStoreV2Client", "getChanges returned " + response.getStatusCode());

        if (response.statusCode >= 400) {
            return new ResponseHolder<>(
                    false, response.statusCode);
        } else if (response.statusCode == 304) {
            return new ResponseHolder<>(
                    true, response.statusCode);
        } else {
            Map<String, Object> respHeaders = new HashMap<>();
            if (response.getHeaders() != null) {
                List<String> etags = response.getHeaders().get("ETag");
                if (etags != null && etags.size() > 0 && !TextUtils.isEmpty(etags.get(0))) {
                    respHeaders.put("ETag", etags.get(0));
                }
                List<String> acceptRanges = response.getHeaders().get("Accept-Ranges");
                if (acceptRanges != null && acceptRanges.size() > 0 && !TextUtils.isEmpty(acceptRanges.get(0))) {
                    respHeaders.put("Accept-Ranges", acceptRanges.get(0));
                }
                List<String> contentRange = response.getHeaders().get("Content-Range");
                if (contentRange != null && contentRange.size() > 0 && !TextUtils.isEmpty(contentRange.get(0))) {
                    respHeaders.put("Content-Range", contentRange.get(0));
                }
            }

            DataStoreV2$NodeList list = DataStoreV2$NodeList.parseFrom(response.body);

            // The builder is created and then dropped, so nothing is logged here; the only cost is
            // building the string.
            new StringBuilder("getChanges response: ").append(list.toString());
            return new ResponseHolder<>(
                    true, response.statusCode, respHeaders, list);
        }
    }
}
