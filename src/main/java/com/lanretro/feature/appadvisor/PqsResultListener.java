/*
 * Receives the app store query result for one package and compares it with the local stapler
 * record found when the query was made; when they differ, it asks the checker to report.
 */
package com.lanretro.feature.appadvisor;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.QueryCallback;
import com.lanretro.symlog.SymLogger;

final class PqsResultListener implements QueryCallback {
    final StaplerPqsChecker checker;
    /**
     * This is null when the local database had no record, and then no comparison is made.
     */
    final AppResult localResult;

    PqsResultListener(StaplerPqsChecker outer, AppResult appResult) {
        this.checker = outer;
        this.localResult = appResult;
    }

    @Override
    public final void onResult(AppInfo appInfo) {
        if (appInfo.getResult() != AppInfo.Result.SUCCESS) {
            SymLogger.debug("StaplerPQSMismatch", "Failed to query pqs for package: " + this.checker.packageName);
            return;
        }
        // Any one differing field among analysed, high risk, behaviors, battery rating and network
        // rating is enough; behaviors are compared with equals and the rest by value.
        AppResult pqsResult = new AppResult(appInfo);
        // Only an existing stapler record that differs from PQS counts as a mismatch
        if (this.localResult != null && (this.localResult.isAnalysed() != pqsResult.isAnalysed() || this.localResult.isHighRisk() != pqsResult.isHighRisk() || !this.localResult.getBehaviors().equals(pqsResult.getBehaviors()) || this.localResult.getBatteryRating() != pqsResult.getBatteryRating() || this.localResult.getNetworkRating() != pqsResult.getNetworkRating())) {
            this.checker.reportMismatch();
        }
    }
}
