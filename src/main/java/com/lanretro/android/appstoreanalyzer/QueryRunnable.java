/*
 * Base for background queries run on the manager's single-thread executor. run performs the
 * subclass's runQuery, which fills the appInfo field with data and a result code, then posts this
 * runnable to the manager's result handler as message 0. queryReputation is the shared step that
 * fetches partner reputation through the manager's time-limited reputation cache.
 */
package com.lanretro.android.appstoreanalyzer;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$Response;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;

abstract class QueryRunnable implements Runnable {
    final AppStoreManager manager;

    AppInfo appInfo;
    AppSearchConfig searchConfig;
    QueryCallback callback;

    /**
     * Instantiates a new Query runnable.
     *
     * @param manager  the apps manager
     * @param callback the callback
     */
    public QueryRunnable(AppStoreManager manager, QueryCallback callback) {
        this.manager = manager;
        this.appInfo = new AppInfo();
        // Snapshots the config at construction, so a reload during the query does not change which
        // stores it sees.
        this.searchConfig = manager.searchConfig;
        this.callback = callback;
    }

    @Override
    public void run() {
        runQuery();
        // A message is posted for every outcome, including early returns from runQuery.
        manager.resultHandler.sendMessage(manager.resultHandler.obtainMessage(0, this));
    }

    /**
     * Query the app reputation from the partner service.
     */
    protected final void queryReputation() {
        // The key joins package name and detail URL, e.g. "storeA;com.example.app"; the subclasses
        // put the found package name in the detail-URL field.
        String key = appInfo.getPackageName() + ";" + appInfo.getDetailUrl();
        PartnerService$Response partnerResponse = manager.getReputation(key);
        // Reviewed is true only when the response came from cache.
        appInfo.setReviewed(partnerResponse != null);
        if (partnerResponse == null) {
            try {
                partnerResponse = MrsUtils.queryPartnerService(manager.context, manager.partnerKey, appInfo.getPackageName(), appInfo.getDetailUrl());
                synchronized (manager.reputationCache) {
                    manager.reputationCache.put(key, partnerResponse);
                }
            } catch (InvalidProtocolBufferException e) {
                SymLogger.debug("asm_AppStoreManager", "InvalidProtocolBufferException getReputation: " + e.getMessage());
                // On failure the response is left unset and nothing is cached, so the next query
                // retries.
                appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
                return;
            } catch (IOException e) {
                SymLogger.debug("asm_AppStoreManager", "IOException getReputation: " + e.getMessage());
                appInfo.setResult(AppInfo.Result.NETWORK_ERROR);
                return;
            }
        }
        appInfo.setResponse(partnerResponse);
        appInfo.setResult(AppInfo.Result.SUCCESS);
    }

    /**
     * Query app information.
     */
    protected abstract void runQuery();
}
