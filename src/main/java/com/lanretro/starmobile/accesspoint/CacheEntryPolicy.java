/*
 * Cache-check step for the access-point batch. A stored response counts as valid only while its
 * time at key 107 is still ahead of the clock and the batch config supports the version number at
 * key 108. When a cached response is reused, it gets the request's key 104 value copied in.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.db.TableHelper;
import com.lanretro.starmobile.common.shasta.step.CacheQueryStep;

final class CacheEntryPolicy extends CacheQueryStep {
    final ApReputationBatch owner;

    CacheEntryPolicy(ApReputationBatch batch, TableHelper tableHelper) {
        super(tableHelper);
        owner = batch;
    }

    @Override
    protected final void applyCachedResponse(QueryInfo request, ResponseInfo cachedResponse) {
        if (cachedResponse != null) {
            cachedResponse.put(104, request.get(104));
        }
    }

    @Override
    protected final boolean isValid(ResponseInfo entry) {
        // Expiry is checked before version, and the comparison is inclusive: with a stored 107 of
        // 5000 and a clock at 5000, the entry is already stale.
        if (System.currentTimeMillis() >= ((Long) entry.get(107)).longValue()) {
            return false;
        }
        if (!owner.shastaConfig.isVersionSupported(((Integer) entry.get(108)).intValue())) {
            return false;
        }
        return true;
    }
}
