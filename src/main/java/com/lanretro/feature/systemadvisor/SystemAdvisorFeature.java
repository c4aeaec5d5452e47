/*
 * Runs the system advisor feature. onCreate builds the risk and ignore-state repositories and the
 * monitor, registers a PSL event receiver and a periodic scheduler job, and starts an initial
 * scan; onDestroy undoes these. The license status from AdvisorServices gates behaviour: status 2
 * offers no fragments or shortcuts, status 1 sends shortcuts to a generic fragment intent, and on
 * a config change status 0 rescans while any other status wipes stored data. State observers
 * receive the status when they register and after each handled config change.
 */
package com.lanretro.feature.systemadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import com.lanretro.constraintsscheduler.ConstraintBuilder;
import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.JobConfig;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.feature.psl.FeatureItemFragment;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemAdvisorFeature extends Feature {

    private static final String TAG = "SystemAdvisorFeature";

    /**
     * These are order values given to FragmentInfoBuilder for each fragment type that the feature
     * contributes.
     */
    private static final int SYSTEM_ADVISOR_MAIN_FRAGMENT_PRIORITY = 99;
    private static final int DASHBOARD_REPORT_CARD_FRAGMENT_PRIORITY = 60;
    private static final int HELP_MAIN_FRAGMENT_PRIORITY = 400;
    private static final int FEATURE_DIALOG_SYSTEM_ADVISOR_PRIORITY = 400;

    static final String REPORT_CARD_LICENSE_ID = "report_card_license_id";
    static final String SYSTEM_ADVISOR_LICENSE_ID = "systemadvisor_license_id";

    /**
     * Holds only a marker that the job was scheduled; the scheduler is given the job's class, not
     * this instance.
     */
    private ConstraintJob mJob;

    /**
     * Created inside registerPSLBroadcastReceiver, so it exists only after onCreate. The
     * copy-on-write list lets forwardFeatureState iterate while listeners add or remove
     * themselves.
     */
    private List<RiskStateListener> mStateObservers;
    private BroadcastReceiver mPSLBroadcastReceiver;
    private RiskRepository mRepository;
    private IgnoreStateRepository mIgnoredRepository;
    private SystemAdvisorMonitor mMonitor;

    public SystemAdvisorFeature(@NonNull Context context) {
        super(context);
    }

    /**
     * The new observer receives the current status right away instead of waiting for the next
     * config change.
     */
    void registerFeatureStateObserver(RiskStateListener o) {
        mStateObservers.add(o);
        AdvisorServices.ensureInitialized();
        int state = AdvisorServices.getLicenseState(mContext).getStatus();
        o.onStateChanged(state);
    }

    void unregisterFeatureStateObserver(RiskStateListener o) {
        mStateObservers.remove(o);
    }

    private void forwardFeatureState() {
        AdvisorServices.ensureInitialized();
        int state = AdvisorServices.getLicenseState(mContext).getStatus();
        for (RiskStateListener o : mStateObservers) {
            o.onStateChanged(state);
        }
    }

    protected RiskRepository getRepository() {
        return mRepository;
    }

    protected IgnoreStateRepository getIgnoredRepository() {
        return mIgnoredRepository;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The repositories and monitor are built before the receiver is registered, because
        // handlePSLEvent and clearAllData use them.
        mRepository = new RiskRepository(mContext);
        mIgnoredRepository = new IgnoreStateRepository(mContext);
        mMonitor = new SystemAdvisorMonitor(mContext);
        mMonitor.start();
        registerPSLBroadcastReceiver();
        registerConstraintsSchedulerJob();

        //init risk list in repository
        getRepository().scanRisks(null);
    }

    @SuppressWarnings("checkstyle:returncount")
    @Override
    public boolean hasFragmentInfo(int fragmentType) {
        AdvisorServices.ensureInitialized();
        // Status 2 hides every fragment type. getFragmentInfo checks this first in each case, so
        // it adds nothing in that state.
        if (2 == AdvisorServices.getLicenseState(mContext).getStatus()) {
            return false;
        }

        // Types 6, 3, 10 and 11 map to the entry, report card, help and feature-item fragments
        // built in getFragmentInfo.
        switch (fragmentType) {
            case 6:  // entry fragment
            case 3:  // report card fragment
            case 10: // help fragment
            case 11: // feature item fragment
                return true;

            default:
                return false;
        }
    }

    @SuppressWarnings("checkstyle:returncount")
    @Override
    public boolean getFragmentInfo(int fragmentType, @NonNull List<FragmentInfo> fragments) {
        switch (fragmentType) {
            case 6:
                if (!hasFragmentInfo(fragmentType)) {
                    return false;
                }
                // The return value is the result of List.add, which is true for the standard list
                // types when the entry is appended.
                return fragments.add(new FragmentInfoBuilder(
                        SystemAdvisorEntryFragment.class.getName())
                        .setOrder(SYSTEM_ADVISOR_MAIN_FRAGMENT_PRIORITY)
                        .build());

            case 3:
                if (!hasFragmentInfo(fragmentType)) {
                    return false;
                }
                return fragments.add(new FragmentInfoBuilder(
                        SystemAdvisorReportCardFragment.class.getName())
                        .setOrder(DASHBOARD_REPORT_CARD_FRAGMENT_PRIORITY)
                        .build());

            case 10:
                if (!hasFragmentInfo(fragmentType)) {
                    return false;
                }
                return fragments.add(new FragmentInfoBuilder(
                        SystemAdvisorHelpUIFragment.class.getName())
                        .setOrder(HELP_MAIN_FRAGMENT_PRIORITY)
                        .build());

            case 11:
                if (!hasFragmentInfo(fragmentType)) {
                    return false;
                }
                // The feature-item fragment receives its icon, title and description resource ids
                // under these keys.
                Bundle about = new Bundle();
                about.putInt("Icon", DrawableRes.sa_black);
                about.putInt("Title", StringIds.app_name);
                about.putInt("Description", StringIds.sa_notification_description);
                return fragments.add(new FragmentInfoBuilder(FeatureItemFragment.class.getName())
                        .setOrder(FEATURE_DIALOG_SYSTEM_ADVISOR_PRIORITY)
                        .setArguments(about)
                        .build());

            default:
                return false;
        }
    }


    @SuppressWarnings("checkstyle:returncount")
    @Override
    public boolean handleShortcut(@NonNull Uri data) {
        AdvisorServices.ensureInitialized();
        final int state = AdvisorServices.getLicenseState(mContext).getStatus();
        // Status 2 leaves the shortcut unhandled. Status 1 opens the tagged fragment intent and
        // ignores the URI. Any other status builds an activity intent from the URI.
        if (2 == state) {
            return false;
        }
        if (1 == state) {
            mContext.startActivity(App.fromContext(mContext).createFragmentIntent(
                    "#SystemAdvisor #Shortcut"));
            return true;
        }
        mContext.startActivity(new SystemAdvisorIntentFactory(mContext).createIntent(data));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed first, so no PSL event can reach the repositories, the observer
        // list or the monitor while they are torn down.
        unregisterPSLBroadcastReceiver();
        unregisterConstraintsSchedulerJob();
        getRepository().clearObservers();
        mMonitor.stop();
    }

    private void registerPSLBroadcastReceiver() {
        // The null check keeps a second call from registering again or from replacing the observer
        // list.
        if (mPSLBroadcastReceiver != null) {
            return;
        }
        mStateObservers = new CopyOnWriteArrayList<>();
        IntentFilter filter = getPSLIntentFilter();
        mPSLBroadcastReceiver = new PslEventReceiver(this);
        AdvisorServices.ensureInitialized();
        AdvisorServices.getBroadcastManager(mContext).registerReceiver(
                mPSLBroadcastReceiver, filter);
    }

    private void unregisterPSLBroadcastReceiver() {
        if (mPSLBroadcastReceiver != null) {
            AdvisorServices.ensureInitialized();
            AdvisorServices.getBroadcastManager(mContext).unregisterReceiver(mPSLBroadcastReceiver);
            mPSLBroadcastReceiver = null;
            // Observers are dropped with the receiver, so each listener must register again after
            // a new onCreate.
            mStateObservers.clear();
        }
    }

    final void handlePSLEvent(Context context, Intent intent) {
        String action = intent.getAction();
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(action)) {
            AdvisorServices.ensureInitialized();
            // Only a config change that hasConfigChanged accepts leads to a rescan or a wipe, the
            // observer update and the dashboard refresh broadcast.
            if (AdvisorServices.getFeature(context).hasConfigChanged(intent)) {
                AdvisorServices.ensureInitialized();
                if (AdvisorServices.getLicenseState(mContext).getStatus() == 0) {
                    getRepository().scanRisks(null);
                } else {
                    clearAllData();
                }
                forwardFeatureState();
                AdvisorServices.ensureInitialized();
                AdvisorServices.getBroadcastManager(context).sendBroadcast(
                        new Intent("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD"));
            }
        } else if ("psl.intent.action.CLEAR_ALL_DATA".equals(action)) {
            clearAllData();
        }
    }

    /**
     * Wipes stored risks, ignore marks and the monitor's data together, so no ignore mark outlives
     * its risks.
     */
    private void clearAllData() {
        getRepository().clearStoredRisks();
        getIgnoredRepository().clearIgnored();
        mMonitor.clear();
    }

    private IntentFilter getPSLIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        filter.addAction("psl.intent.action.CLEAR_ALL_DATA");
        return filter;
    }

    private void registerConstraintsSchedulerJob() {
        if (mJob != null) {
            return;
        }
        mJob = new SystemAdvisorFeature$ConstraintsSchedulerJob();
        // Sets a battery level of 30 as the constraint the job runs under.
        JobConfig batteryConstraint = new ConstraintBuilder(0L)
                .requiresBatteryLevel(30)
                .build();
        // The job repeats every 8 hours (28,800,000 ms) and also requires the screen to be idle.
        ConstraintJobInfo jobInfo = new JobInfoBuilder(SystemAdvisorFeature$ConstraintsSchedulerJob.class)
                .setPeriodicInterval(DateUtils.HOUR_IN_MILLIS * 8)
                .setScreenIdle()
                .addBatteryConstraint(batteryConstraint)
                .build();
        AdvisorServices.ensureInitialized();
        AdvisorServices.getConstraintsScheduler().schedule(jobInfo);
    }

    private void unregisterConstraintsSchedulerJob() {
        if (mJob == null) {
            return;
        }
        AdvisorServices.ensureInitialized();
        // The job is cancelled by the class name of the same class that was used to build jobInfo.
        AdvisorServices.getConstraintsScheduler().cancel(
                SystemAdvisorFeature$ConstraintsSchedulerJob.class.getName());
        mJob = null;
    }
}
