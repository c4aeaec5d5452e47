package com.lanretro.starmobile.common.shasta.step;

import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.QueryStep;
import com.lanretro.starmobile.common.shasta.ShastaSession;
import com.lanretro.starmobile.common.shasta.util.MapToArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session to run a query list through the registered steps.
 *
 */
public final class QuerySession implements ShastaSession {
    private ArrayList<ResultCallback> callbacks = new ArrayList<ResultCallback>();
    private List<QueryStep> steps = new ArrayList<QueryStep>();
    private Object owner;

    @Override
    public List<ResponseInfo> execute(List<QueryInfo> queries) {
        Map<Integer, QueryInfo> queryInfos = new HashMap<Integer, QueryInfo>(queries.size());
        for (int i = 0; i < queries.size(); i++) {
            QueryInfo param = queries.get(i);
            queryInfos.put(i, param);
        }

        Map<Integer, ResponseInfo> response = new HashMap<Integer, ResponseInfo>();
        for (QueryStep step : steps) {
            Map<Integer, QueryInfo> unresolvedParams = filterUnresolved(queryInfos, response);
            Map<Integer, ResponseInfo> stepResponse = step.runStep(unresolvedParams);
            response.putAll(stepResponse);
        }

        notifyCallbacks(queryInfos, response);
        // The array has one slot per query, so unanswered positions are expected to stay null.
        return Arrays.asList(MapToArray.copyIntoArray(response, new ResponseInfo[queries.size()]));
    }

    public QuerySession() {
        // Callbacks then receive the session itself as the sender.
        this.owner = this;
    }

    public QuerySession(Object owner) {
        this.owner = owner;
    }

    private void notifyCallbacks(Map<Integer, QueryInfo> queryParams,
                                 Map<Integer, ResponseInfo> response) {
        for (ResultCallback callback : callbacks) {
            callback.onResult(owner, queryParams, response);
        }
    }

    private static Map<Integer, QueryInfo> filterUnresolved(Map<Integer, QueryInfo> queryParams,
                                                            Map<Integer, ResponseInfo> cachedEntries) {
        Map<Integer, QueryInfo> filteredParams = new HashMap<Integer, QueryInfo>();
        for (Map.Entry<Integer, QueryInfo> entry : queryParams.entrySet()) {
            if (!cachedEntries.containsKey(entry.getKey())) {
                filteredParams.put(entry.getKey(), entry.getValue());
            }
        }
        return filteredParams;
    }

    @Override
    public final void addCallback(ResultCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public final void addStep(QueryStep step) {
        steps.add(step);
    }
}
