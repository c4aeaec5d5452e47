package com.lanretro.starmobile.accesspoint;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;

import java.util.Map;

/**
 * ApTelemetryCollector starts telemetry collection for AP reputation results.
 */

public final class ApTelemetryCollector implements ResultCallback {

    /**
     * These fields hold the most recent onResult call. The task started by that call reads them
     * later, so a second call made before it runs replaces what it sees.
     */
    protected ApReputationBatch scanContext = null;
    protected Map<Integer, QueryInfo> scanData;
    protected Map<Integer, ResponseInfo> scanResultsMap;

    protected Context context;

    protected MobConfig config;

    /**
     * Keeps the context and config for the telemetry task, which reads them through this
     * collector.
     */
    public ApTelemetryCollector(final Context context, final MobConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Starts asynchronous telemetry collection.
     * @param queryContext the query context in reputation lookup
     * @param queryData the query data in reputation lookup
     * @param scanResults the reputation scan result
     */

    @Override
    public final void onResult(final Object queryContext, final Map<Integer, QueryInfo> queryData,
                         final Map<Integer, ResponseInfo> scanResults) {

        scanData = queryData;
        scanResultsMap = scanResults;
        scanContext = (ApReputationBatch) queryContext;
        StarMobileLog.debug("start telemetry collection");
        (new Thread(new ApTelemetryTask(this))).start();
    }
}
