/*
 * Batch callback that inserts each response whose key 21 holds 0 into the batch's result store and
 * ignores the rest. It reads neither the context nor the query map.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;

import java.util.Map;

final class ResultHandler implements ResultCallback {
    final ApReputationBatch owner;

    ResultHandler(ApReputationBatch batch) {
        owner = batch;
    }

    @Override
    public final void onResult(Object context, Map<Integer, QueryInfo> queries, Map<Integer, ResponseInfo> responses) {
        for (Map.Entry<Integer, ResponseInfo> entry : responses.entrySet()) {
            // Values must be ApQueryResult instances; anything else fails the cast.
            ApQueryResult result = (ApQueryResult) entry.getValue();
            if (((Integer) result.get(21)).intValue() == 0) {
                owner.resultStore.insert(result);
            }
        }
    }
}
