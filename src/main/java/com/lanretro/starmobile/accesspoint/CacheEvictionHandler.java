/*
 * Batch callback that hands the batch config a new latest format version. For each response whose
 * key 21 holds 0, it passes that response's key 108 number on. If several responses qualify, the
 * one met last in the map's iteration order sets the final value.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;

import java.util.Iterator;
import java.util.Map;

final class CacheEvictionHandler implements ResultCallback {
    final ApReputationBatch owner;

    CacheEvictionHandler(ApReputationBatch batch) {
        owner = batch;
    }

    @Override
    public final void onResult(Object context, Map<Integer, QueryInfo> queries, Map<Integer, ResponseInfo> responses) {
        Iterator manager = responses.entrySet().iterator();
        while (true) {
            if (manager.hasNext()) {
                Map.Entry entry = (Map.Entry) manager.next();
                ApQueryResult apQueryResult = (ApQueryResult) entry.getValue();
                // Every value is cast to ApQueryResult and the keys are unboxed, so another
                // response type, or a null at key 21 or 108, throws here.
                if (((Integer) apQueryResult.get(21)).intValue() == 0) {
                    int intValue = (Integer) apQueryResult.get(108);
                    owner.shastaConfig.setLatestFormatVersion(Integer.valueOf(intValue));
                }
            } else {
                return;
            }
        }
    }
}
