package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.symlog.SymLogger;

/**
 * Runs the Cloud Connect upgrade when the product id (PMV) this app is configured with differs
 * from the one saved after the last successful license sync.
 */
final class SilentUpgrade {
    private static final String KEY_PMV = "pmv_key";

    /**
     * Starts the upgrade flow only for an activated license whose saved PMV is set and differs
     * from the current one; an empty saved PMV never triggers an upgrade by itself.
     */
    final void start(@NonNull Context context) {
        if (!ServiceLocator.getInstance().getLicenseInfo().isActive()) {
            SymLogger.info("psl.SilentUpgrade", "upgrade, license is not activated.");
            return;
        }
        String savedPmv = getPreferences().getString(KEY_PMV, "");
        String currentPmv = getCurrentPmv();
        if (savedPmv.isEmpty() || savedPmv.equals(currentPmv)) {
            SymLogger.info("psl.SilentUpgrade", "upgrade, not required.");
            return;
        }
        SymLogger.info("psl.SilentUpgrade", "upgrade, saved PMV: " + savedPmv
                + ", current PMV: " + currentPmv);
        ServiceLocator.getInstance().createActionHub();
        ActionHub.dispatch(context, "#SilentUpgrade", new SilentUpgradeCallback(this));
    }

    /**
     * The upgrade flow has run, so a pending retry job is no longer needed; a failed flow
     * schedules a new one through its callback.
     */
    static void continueUpgrade(SilentUpgrade upgrade) {
        ConstraintsScheduler scheduler = ConstraintsScheduler.getInstance();
        if (scheduler.getJobInfo(CCUpgradeRetryJob.class.getName()) != null) {
            SymLogger.info("psl.SilentUpgrade", "Cancel the retry job.");
            scheduler.cancel(CCUpgradeRetryJob.class.getName());
        }
    }

    /**
     * Syncs the license with the server; a successful sync saves the PMV key.
     */
    final void syncLicense() {
        ServiceLocator.getInstance().createActionHub().fetchInfo(new SyncLicenseListener(this));
    }

    static void savePmvKey() {
        getPreferences().edit().putString(KEY_PMV, getCurrentPmv()).apply();
    }

    private static String getCurrentPmv() {
        String pmv = LicenseManager.getInstance().getLicenseConfig().getProductId();
        return pmv != null ? pmv : "";
    }

    private static SharedPreferences getPreferences() {
        return ServiceLocator.getPreferences(PslInitializer.getAppContext());
    }

    /**
     * Retries the upgrade flow; scheduled by SilentUpgradeCallback when a flow asks for a retry.
     */
    public static class CCUpgradeRetryJob extends ConstraintJob {

        @Override
        public void onStart(Context context, ConstraintsScheduler scheduler,
                ConstraintJobInfo info, int startId) {
            SymLogger.info("psl.SilentUpgrade", "Retry job started.");
            ServiceLocator.getInstance().createSilentUpgrade().start(context);
            finish();
        }

        @Override
        public void onStop(Context context, ConstraintsScheduler scheduler,
                ConstraintJobInfo info, int stopId) {
        }
    }
}
