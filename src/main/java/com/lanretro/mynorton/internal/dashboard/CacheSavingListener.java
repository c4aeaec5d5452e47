/*
 * Wraps a store query callback so each result is written to the persistent availability cache
 * before being passed on. Success is saved as available, a network error saves nothing so the next
 * query asks the store again, and every other result is saved as unavailable.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.QueryCallback;
import com.lanretro.mynorton.MyNortonLog;

final class CacheSavingListener implements QueryCallback {
    final QueryCacheStore store;
    final QueryCallback delegate;

    CacheSavingListener(QueryCacheStore store, QueryCallback callback) {
        this.store = store;
        this.delegate = callback;
    }

    @Override
    public void onResult(AppInfo info) {
        if (info.getResult() == AppInfo.Result.SUCCESS) {
            QueryCacheStore.saveCache(this.store, new NortonAppFactory.QueryCache(info.getDetailUrl(), System.currentTimeMillis(), true));
            MyNortonLog.logMessage("NortonAppFactory", info.getDetailUrl() + " is available. Query Cache saved");
        } else if (info.getResult() == AppInfo.Result.NETWORK_ERROR) {
            // no op, do not save qc in network error
            MyNortonLog.logMessage("NortonAppFactory", "Cannot query the availability due to network error");
        } else {
            // any other result is cached as unavailable
            QueryCacheStore.saveCache(this.store, new NortonAppFactory.QueryCache(info.getDetailUrl(), System.currentTimeMillis(), false));
            MyNortonLog.logMessage("NortonAppFactory", info.getDetailUrl() + " is NOT available. Query Cache saved");
        }
        // Runs for every result, including network errors, so the delegate's completion count
        // still advances.
        delegate.onResult(info);
    }
}
