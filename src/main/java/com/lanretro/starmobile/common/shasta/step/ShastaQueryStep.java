/*
 * Sends the queries it receives to the Shasta query client, which it gets once from the config,
 * and reports the answers to this step's callbacks.
 */
package com.lanretro.starmobile.common.shasta.step;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.manager.ShastaQueryClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Query step that passes queries to the Shasta query client
 *
 */
public class ShastaQueryStep extends AbstractQueryStep {
    protected final QueryConfig config;
    private final ShastaQueryClient manager;

    private Map<Integer, ResponseInfo> results;

    public ShastaQueryStep(QueryConfig config) {
        this.config = config;
        this.manager = ShastaQueryClient.getInstance(config);
    }

    @Override
    public final Map<Integer, ResponseInfo> runStep(Map<Integer, QueryInfo> queryParams) {
        StarMobileLog.info("Start to do Shasta Query Step, query info: " + queryParams.size());

        // runStep always uses non-batch mode, and it keeps the latest results in a field.
        results = queryServer(queryParams, false);
        notifyCallbacks(queryParams, results);
        return results;
    }

    protected Map<Integer, ResponseInfo> queryServer(Map<Integer, QueryInfo> queryParams, boolean batch) {
        // In non-batch mode an empty query map returns an empty map without calling the client;
        // batch mode always calls the client, even with no queries.
        if (!batch && queryParams.size() <= 0) {
            return new HashMap<Integer, ResponseInfo>();
        }

        return manager.query(queryParams, batch);
    }
}
