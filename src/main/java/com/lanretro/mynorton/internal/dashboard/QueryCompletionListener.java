/*
 * Collects the packages reported available and fires the availability callback once every package
 * of the query has answered, whether from the cache or the store.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.QueryCallback;
import com.lanretro.mynorton.MyNortonLog;

import java.util.List;

final class QueryCompletionListener implements QueryCallback {
    final QueryCacheStore store;
    final List available;
    final List packages;
    final AvailabilityListener callback;

    QueryCompletionListener(QueryCacheStore store, List<String> available, List<String> packages, AvailabilityListener callback) {
        this.store = store;
        this.available = available;
        this.packages = packages;
        this.callback = callback;
    }

    @Override
    public void onResult(AppInfo appInfo) {
        if (appInfo.getResult() == AppInfo.Result.SUCCESS) {
            MyNortonLog.logMessage("NortonAppFactory", appInfo.getDetailUrl() + " is available.");
            this.available.add(appInfo.getDetailUrl());
        }
        // For two packages where only the first is available, the count goes 1 then 2, and the
        // second result triggers onQueryComplete with a one-item list.
        store.completedCount ++;
        if (store.completedCount == packages.size()) {
            MyNortonLog.logMessage("NortonAppFactory", "Query completed. Number of available apps: " + available.size());
            callback.onQueryComplete(available);
        }
    }
}
