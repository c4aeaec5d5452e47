/*
 * Keeps per-package app store availability results as a JSON array in shared preferences and
 * answers availability queries from it or from the app store. queryAvailability reports fresh
 * cache hits at once and sends misses to the store through a CacheSavingListener. Every result
 * reaches a QueryCompletionListener that counts completions in completedCount.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.android.appstoreanalyzer.QueryCallback;
import com.lanretro.mynorton.MyNortonLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class QueryCacheStore {
    Context context;
    /**
     * Shared by every completion listener of the current query and reset when a query starts, so
     * it counts results for one query at a time.
     */
    int completedCount;

    QueryCacheStore(Context context) {
        this.context = context;
    }

    NortonAppFactory.QueryCache findCache(@NonNull String appPkgName) {
        // Reads and parses the whole stored array on each lookup; the first matching entry that
        // has not expired wins.
        NortonAppFactory.QueryCache[] cache = loadCaches();
        for (NortonAppFactory.QueryCache entry : cache) {
            if (entry.mPkgName.equals(appPkgName) && !entry.isExpired()) {
                return entry;
            }
        }
        return null;
    }

    NortonAppFactory.QueryCache[] loadCaches() {
        Gson gson = new Gson();
        NortonAppFactory.QueryCache[] cache = null;
        try {
            SharedPreferences prefs = context.getSharedPreferences("more_norton_availability_sp", Context.MODE_PRIVATE);
            String json = prefs.getString("gp_query_result", null);
            // Gson returns null for the null string of a first run; that and malformed JSON both
            // end as an empty array, so callers never get null.
            cache = gson.fromJson(json, NortonAppFactory.QueryCache[].class);
        } catch (JsonSyntaxException e) {
            MyNortonLog.logMessage("NortonAppFactory", " unable to convert query history to query record");
        }

        if (cache == null) {
            cache = new NortonAppFactory.QueryCache[0];
        }
        return cache;
    }

    // Answers cached packages directly and queries the store for the rest
    static void queryAvailability(QueryCacheStore store, List packages, AvailabilityListener listener) {
        store.completedCount = 0;
        ArrayList available = new ArrayList<>();
        // An empty list makes no callbacks, so the listener is never told the query completed.
        for (String appPkgName : (List<String>) packages) {
            AppInfo info = new AppInfo();
            info.setLocale(Locale.ENGLISH);
            info.setPackageName("Google Marketplace");
            // The package name travels in the detail URL field, which both listeners and the cache
            // use as the key.
            info.setDetailUrl(appPkgName);
            QueryCallback callback = new QueryCompletionListener(store, available, packages, listener);
            NortonAppFactory.QueryCache cache = store.findCache(info.getDetailUrl());
            if (cache != null) {
                // A cache hit is answered synchronously without the saving wrapper, so its check
                // time is not refreshed.
                info.setResult(cache.mIsAvailable ? AppInfo.Result.SUCCESS : AppInfo.Result.NO_RESULT);
                callback.onResult(info);
                continue;
            }
            CacheSavingListener savingListener = new CacheSavingListener(store, callback);
            AppStoreManager.getInstance().queryAppInfo(info, 16, savingListener);
        }
    }

    static void saveCache(QueryCacheStore store, NortonAppFactory.QueryCache currentCache) {
        NortonAppFactory.QueryCache[] cachedRecords = store.loadCaches();
        List<NortonAppFactory.QueryCache> recordList;
        if (cachedRecords == null) {
            recordList = new ArrayList<>();
        } else {
            recordList = new ArrayList<>(Arrays.asList(cachedRecords));
        }

        boolean find = false;
        for (NortonAppFactory.QueryCache cache : recordList) {
            // Updates the first record with the same package in place; a package with no record is
            // appended.
            if (cache.mPkgName.equals(currentCache.mPkgName)) {
                cache.mLastCheckTime = currentCache.mLastCheckTime;
                cache.mIsAvailable = currentCache.mIsAvailable;
                find = true;
                break;
            }
        }
        if (!find) {
            //no locally cached record found
            recordList.add(currentCache);
        }
        //save back to shared pref
        SharedPreferences prefs = store.context.getSharedPreferences("more_norton_availability_sp", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(recordList);
        // The full list is rewritten on every save; apply updates the preferences in memory at
        // once and writes to disk in the background.
        prefs.edit().putString("gp_query_result", json).apply();
    }
}
