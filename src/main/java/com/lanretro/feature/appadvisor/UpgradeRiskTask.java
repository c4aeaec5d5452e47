/*
 * Finds apps whose risk went up after an upgrade and posts a notification about them.
 * doInBackground runs off the main thread, compares the behavior score rating of each upgraded
 * threat id with its old id, and collects the riskier ones. onPostExecute runs on the main thread:
 * it names the app when exactly one is found, or posts a generic notification for several.
 */
package com.lanretro.feature.appadvisor;

import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import app.core.security.threatscanner.TrustFlagUpdater;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

final class UpgradeRiskTask extends AsyncTask {
    private final Map<Integer, Integer> migratedThreats;
    /**
     * The weak reference lets the feature be collected while the task runs; a cleared reference
     * makes onPostExecute post nothing.
     */
    private final WeakReference<AppAdvisorFeature> featureRef;

    @Override
    protected final void onPostExecute(Object riskyApps) {
        ArrayList list = (ArrayList) riskyApps;
        // doInBackground always returns a list, so an empty list is the only no-result case.
        if (list.isEmpty()) {
            SymLogger.debug("AppAdvisorFeature", "no apps become more risky after scan.");
            return;
        }
        AppAdvisorFeature feature = this.featureRef.get();
        if (feature != null) {
            String title = feature.mContext.getString(StringRes.upgradeRiskTitle);
            String text = feature.mContext.getString(StringRes.upgradeRiskText);
            if (list.size() == 1) {
                int threatId = ((Integer) ((Pair) list.get(0)).first).intValue();
                String pkgName = ((AppResult) ((Pair) list.get(0)).second).getPackageName();
                feature.showNotificationForUpgradeRisk(false, threatId, title, text, pkgName, BehaviorUtils.getAppLabel(pkgName, feature.mContext));
                return;
            }
            // Two or more apps share one notification with threat id -1 and an empty package name
            // and label.
            feature.showNotificationForUpgradeRisk(true, -1, title, text, "", "");
        }
    }

    UpgradeRiskTask(Map<Integer, Integer> map, AppAdvisorFeature feature) {
        this.migratedThreats = map;
        this.featureRef = new WeakReference<>(feature);
    }

    @Override
    protected final Object doInBackground(Object[] voids) {
        ArrayList riskyApps = new ArrayList<>();
        for (Map.Entry<Integer, Integer> migratedThreat : this.migratedThreats.entrySet()) {
            Integer upgradeId = migratedThreat.getKey();
            Integer oldId = migratedThreat.getValue();
            // Entries with a null old id or an old id of -1 are skipped entirely, including the
            // trust flag update.
            if (!(oldId == null || oldId.intValue() == -1)) {
                AppResult newResult = new AppResult(upgradeId.intValue());
                // For example, an old rating number 1 and a new rating number 2 add the pair,
                // while equal numbers do not.
                PartnerService$PerformanceRating$ScoreRating oldRating = BehaviorUtils.computeScoreRating(new AppResult(oldId.intValue()).getBehaviorScores(), 1);
                // The upgraded app is riskier when its rating went up
                if (BehaviorUtils.computeScoreRating(newResult.getBehaviorScores(), 1).getNumber() > oldRating.getNumber()) {
                    riskyApps.add(new Pair(upgradeId, newResult));
                }
                // Trust flags are updated for every entry with an old id, whether or not it became
                // riskier.
                new TrustFlagUpdater(upgradeId.intValue()).update();
            }
        }
        return riskyApps;
    }
}
