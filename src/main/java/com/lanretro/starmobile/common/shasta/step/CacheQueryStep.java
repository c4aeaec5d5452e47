/*
 * Answers queries from a cache table: each query is looked up, expired hits are deleted, and only
 * valid hits go into the returned map. Misses are left out, so later steps in a session still see
 * them as unresolved. Subclasses decide what counts as valid and how a cached response is applied
 * to its query.
 */
package com.lanretro.starmobile.common.shasta.step;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.db.TableHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Query step that answers queries from a cache table
 *
 */
public abstract class CacheQueryStep extends AbstractQueryStep {
    TableHelper cache;

    public CacheQueryStep(TableHelper cache) {
        this.cache = cache;
    }

    @Override
    public final Map<Integer, ResponseInfo> runStep(Map<Integer, QueryInfo> queryParams) {
        StarMobileLog.info("Start to do Cache Query Step, query info: " + queryParams.size());

        Map<Integer, ResponseInfo> response = new HashMap<Integer, ResponseInfo>();

        for (Map.Entry<Integer, QueryInfo> entry : queryParams.entrySet()) {
            QueryInfo param = entry.getValue();
            // The raw TableHelper returns Object, so this cast throws ClassCastException if the
            // table's records are not ResponseInfo.
            ResponseInfo info = (ResponseInfo) cache.select(param);
            ResponseInfo result = null;
            if (info != null) {
                if (!isValid(info)) {
                    // delete expired cache from db
                    StarMobileLog.debug("responseInfo is expired, will remove it from db");
                    // Example: for queries 0, 1 and 2, where 1 is cached and valid and 2 is cached
                    // but expired, the map holds only key 1 and the row for 2 is deleted.
                    cache.delete(info);
                } else {
                    result = info;
                }
            }

            if (result != null) {
                applyCachedResponse(entry.getValue(), result);
                response.put(entry.getKey(), result);
            }
        }

        // Callbacks run even when nothing was found, and then receive the empty map.
        notifyCallbacks(queryParams, response);
        return response;
    }

    /**
     * This method is used to check whether cache response is valid or not
     */
    protected abstract boolean isValid(ResponseInfo responseInfo);

    protected abstract void applyCachedResponse(QueryInfo queryInfo,
                                                ResponseInfo responseInfo);
}
