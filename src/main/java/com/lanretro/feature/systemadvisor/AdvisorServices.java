package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.App;

import java.util.Locale;

/**
 * Where the advisor's classes get the feature, its repositories and the services they use.
 */
final class AdvisorServices {

    private static volatile boolean initialized;

    private AdvisorServices() {
    }

    static void ensureInitialized() {
        if (!initialized) {
            initialized = true;
        }
    }

    static SystemAdvisorFeature getFeature(Context context) {
        return App.fromContext(context).getFeature(SystemAdvisorFeature.class);
    }

    static SystemAdvisorFeature getFeatureStateManager(Context context) {
        return getFeature(context);
    }

    static CheckResult getLicenseState(Context context) {
        return getFeature(context).getFeatureStatus(SystemAdvisorFeature.SYSTEM_ADVISOR_LICENSE_ID);
    }

    static RiskRepository getRiskManager(Context context) {
        return getFeature(context).getRepository();
    }

    static RiskRepository getRiskRepository(Context context) {
        return getFeature(context).getRepository();
    }

    static IgnoreStateRepository getIgnoreStateRepository(Context context) {
        return getFeature(context).getIgnoredRepository();
    }

    static LocalBroadcastManager getBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    static ConstraintsScheduler getConstraintsScheduler() {
        return ConstraintsScheduler.getInstance();
    }

    static RiskListAdapter getIgnoredRisksAdapter() {
        return new RiskListAdapter();
    }

    static ActionExecutorImpl getKrackAction(Context context) {
        return new DefaultRiskAction();
    }

    /**
     * The country of the device's locale.
     */
    static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
