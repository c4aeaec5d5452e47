/*
 * Chooses which shell fragment the activity shows. handleIntent runs on start and checks a fixed
 * order of cases: install error, EULA, onboarding, stored feature shortcut, scan-dashboard
 * request, explicit page request, and finally the main fragment when nothing is shown.
 * handleFragmentResult continues the same flow when the EULA or onboarding fragment finishes.
 * showFragment and showMainFragment skip the swap when the wanted fragment is already present. A
 * feature shortcut is stored when it arrives and handled later, so it survives the EULA and
 * onboarding steps.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.onboarding.CcKeyStore;
import com.lanretro.mobilesecurity.onboarding.EulaAgreementFragment;
import com.lanretro.mobilesecurity.onboarding.EulaState;
import com.lanretro.mobilesecurity.onboarding.OnBoardingFragment;
import com.lanretro.mobilesecurity.onboarding.OnboardingGate;
import com.lanretro.mobilesecurity.onboarding.OnboardingNotificationService;
import com.lanretro.mobilesecurity.ui.appshortcut.AppShortcutStore;
import com.lanretro.feature.threatscanner.ScanConfig;
import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.android.lifecycle.LifecycleEngine;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.symlog.SymLogger;

/**
 * A simple presenter for the {@link ShellActivity}. Until the eula is accepted, display the
 * eula agreement; then display the onboarding when needed, and after that the dashboard.
 */

public final class ShellActivityPresenter {
    protected final ShellActivity activity;
    protected final Context context;

    public ShellActivityPresenter(@NonNull ShellActivity activity) {
        this.activity = activity;
        // Application context, used for preferences, the stores, the services and the onboarding
        // notification queue.
        this.context = this.activity.getApplicationContext();
    }

    /**
     * The saved state is not used; the current intent alone decides what is shown.
     */
    public final void start(Bundle savedInstanceState) {
        handleIntent(activity.getIntent());
    }

    /**
     * A false result finishes the activity. After the EULA is accepted, the event is recorded, the
     * flag is saved and the app is notified; then onboarding is shown, a stored shortcut is
     * handled, or page 1 opens with touch point #Eula, in that order. After onboarding, a first
     * scan may start before the same shortcut and main-page steps.
     */
    public final void handleFragmentResult(boolean success) {
        if (!success) {
            activity.finish();
            return;
        }

        ShellFragment currentFragment = activity.findShellFragment();
        if (currentFragment instanceof EulaAgreementFragment) {
            AppServices.getInstance();
            AppServices.createAnalytics();
            new AdobeEventBuilder().trackAction("eula accepted");
            // Get a new LifecyleEngine
            LifecycleEngine lifecycleEngine = new LifecycleEngine();
            lifecycleEngine.recordEvent("ux:eula_accepted");

            // apply returns before the flag is written to disk.
            context.getSharedPreferences("eula_preference", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("eula_accepted", true)
                .apply();

            ((NmsApp) App.fromContext(context)).onEulaAccepted();

            if (shouldShowOnboarding(activity.getIntent())) {
                showFragment(OnBoardingFragment.class);
                return;
            }

            if (handleFeatureShortcut()) {
                activity.finish();
                return;
            }

            showMainFragment(1, "#Eula");
        } else if (currentFragment instanceof OnBoardingFragment) {
            AppServices.getInstance();
            AppServices.createAnalytics();
            new AdobeEventBuilder().trackAction("onboarding finished");

            AppServices.getInstance();
            AppServices.createOnboardingStep();
            AppServices.getInstance();
            // Run a first scan if the device was never scanned
            if (AppServices.getThreatScanner().getLastScanTime() == -1L) {
                AppServices.getInstance();
                if (AppServices.isLicenseActive()) {
                    Context applicationContext = context.getApplicationContext();
                    ThreatScannerState state = ThreatScanner.getInstance().getScanState();
                    if (!state.equals(ThreatScannerState.SCANNING)
                        && !state.equals(ThreatScannerState.STOPPING_SCAN)) {
                        scanDevice(applicationContext, R.string.log_malware_scan_ran);
                    }
                }
            }

            // A pending shortcut is handled and the activity closes instead of showing the
            // dashboard.
            if (handleFeatureShortcut()) {
                activity.finish();
                return;
            }

            showMainFragment(1, "#Onboarding");
        } else {
            // Any other fragment that reports a result is only logged.
            SymLogger.error("ShellActivityPresenter", "handleFragmentResult: " +
                currentFragment.getClass().getName());
        }
    }

    /**
     * Back is passed to whichever shell fragment is showing, through hideShell.
     */
    public final void onBackPressed() {
        ShellFragment fragment = activity.findShellFragment();
        fragment.hideShell();
    }

    @VisibleForTesting
    public final void handleIntent(@NonNull Intent intent) {
        // Saved before any other check, so the shortcut stays pending while the EULA or onboarding
        // is shown and handleFeatureShortcut handles it afterwards.
        if (isFeatureShortcutIntent(intent)) {
            AppShortcutStore.setAppShortcut(context, intent.getDataString());
        }

        // Bit test for the external-storage install flag. When the flag is set, the install error
        // screen takes priority over every other branch.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) ==
            ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
            showFragment(InstallErrorMainFragment.class);
        } else if (!EulaState.isEulaAccepted(context)) {
            AppServices.getInstance();
            AppServices.createAnalytics();
            new AdobeEventBuilder().trackAction("eula displayed");
            // Get a new LifecyleEngine
            LifecycleEngine lifecycleEngine = new LifecycleEngine();
            lifecycleEngine.recordEvent("ux:eula_displayed");
            showFragment(EulaAgreementFragment.class);
        } else if (shouldShowOnboarding(intent)) {
            // The call also saves an activation key when the intent carries one.
            showFragment(OnBoardingFragment.class);
        } else if (handleFeatureShortcut()) {
            activity.finish();
        } else if (handleScanDashboardIntent(intent)) {
            // The scan-dashboard extra opens page 1 whether or not a scan started.
            showMainFragment(1,
                intent.getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT"));
        } else if ("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT".equals(intent.getAction())) {
            // The page comes from the FRAGMENT_TYPE extra, or 1 when the extra is absent.
            showMainFragment(
                intent.getIntExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 1),
                intent.getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT"));
        } else {
            ShellFragment currentFragment = activity.findShellFragment();
            // With no matching case, the main page opens only if no shell fragment exists yet;
            // otherwise the intent is only logged.
            if (currentFragment == null) {
                showMainFragment(1, "#Manual");
            } else {
                SymLogger.warn("ShellActivityPresenter", "handleIntent: " + intent);
            }
        }
    }

    /**
     * Does nothing when a fragment of the same class is already shown. Only the install error,
     * EULA and onboarding classes are supported, and any other class throws. The EULA and
     * onboarding fragments also queue an APP_LAUNCHED event.
     */
    @VisibleForTesting(otherwise = 0)
    private void showFragment(@NonNull Class<?> clazz) {
        ShellFragment currentFragment = activity.findShellFragment();
        if (currentFragment == null ||
            !currentFragment.getClass().getName().equals(clazz.getName())) {
            ShellFragment newFragment;
            if (clazz == InstallErrorMainFragment.class) {
                newFragment = new InstallErrorMainFragment();
            } else if (clazz == EulaAgreementFragment.class) {
                newFragment = new EulaAgreementFragment();
                notifyOnboardingEvent(OnboardingNotificationService.Event.APP_LAUNCHED);
            } else if (clazz == OnBoardingFragment.class) {
                newFragment = new OnBoardingFragment();
                notifyOnboardingEvent(OnboardingNotificationService.Event.APP_LAUNCHED);
            } else {
                throw new IllegalArgumentException("forgot to add the fragment? " + clazz.getName());
            }
            activity.showFragment(newFragment);
        }
    }

    /**
     * A visible main fragment is reused by switching its page, in which case touchPoint is not
     * used. Otherwise a new main fragment is created with the page and touch point as arguments,
     * and the FINISHED onboarding event is queued.
     */
    @VisibleForTesting(otherwise = 0)
    private void showMainFragment(int selectPage, String touchPoint) {
        ShellFragment currentFragment = activity.findShellFragment();
        if (currentFragment != null && (currentFragment instanceof MainShellFragment) &&
            currentFragment.isVisible()) {
            final MainShellFragment mainShellFragment = (MainShellFragment) currentFragment;
            mainShellFragment.selectPage(selectPage);
            return;
        }

        ShellFragment newFragment = new MainShellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", selectPage);
        bundle.putString("mobileSecuritySdk.intent.extra.TOUCH_POINT", touchPoint);
        newFragment.setArguments(bundle);
        activity.showFragment(newFragment);
        notifyOnboardingEvent(OnboardingNotificationService.Event.FINISHED);
    }

    /**
     * Queues work on OnboardingNotificationService, passing the event as the event extra.
     */
    private void notifyOnboardingEvent(OnboardingNotificationService.Event event) {
        OnboardingNotificationService.enqueue(this.context,
            new Intent(this.context, OnboardingNotificationService.class).putExtra(
                "event", event));
    }

    /**
     * Returns true when an activation intent was handled; otherwise it returns whatever
     * OnboardingGate.shouldSkipOnboarding reports once the onboarding step is created.
     */
    private boolean shouldShowOnboarding(final Intent intent) {
        if (handleActivateIntent(intent)) {
            return true;
        }
        AppServices.getInstance();
        AppServices.createOnboardingStep();
        if (OnboardingGate.shouldSkipOnboarding(context)) {
            return true;
        }
        return false;
    }

    private boolean handleActivateIntent(final Intent intent) {
        if (!isActivateIntent(intent)) {
            return false;
        }
        // The key is the whole query string of the data URI, the text after the question mark. A
        // missing or empty query is logged and returns false, so shouldShowOnboarding goes on to
        // the gate check.
        String cckey = intent.getData().getQuery();
        if (TextUtils.isEmpty(cckey)) {
            SymLogger.error("ShellActivityPresenter", "handleActivateIntent: no cckey");
            return false;
        }
        SymLogger.debug("ShellActivityPresenter", "handleActivateIntent: cckey received");
        CcKeyStore.saveCcKey(context, cckey);
        return true;
    }

    /**
     * Matches data URIs with the app's scheme and either the activate or the activatev2 host; an
     * intent without data never matches.
     */
    private static boolean isActivateIntent(Intent intent) {
        Uri data = intent.getData();
        return data != null && TextUtils.equals(data.getScheme(), "jiosecurity") &&
            (TextUtils.equals(data.getHost(), "activate") ||
                TextUtils.equals(data.getHost(), "activatev2"));
    }

    /**
     * Returns the extra itself, so the caller shows the dashboard even when the license is
     * inactive or a scan is running and no new scan starts.
     */
    private boolean handleScanDashboardIntent(Intent intent) {
        boolean scanDashboard = intent
            .getBooleanExtra("mobileSecuritySdk.intent.extra.SCAN_DASHBOARD", false);
        if (scanDashboard) {
            AppServices.getInstance();
            if (AppServices.isLicenseActive() && !isScanning()) {
                scanDevice(context, R.string.log_malware_scan_was_run_by_user);
            }
        }
        return scanDashboard;
    }

    /**
     * When a shortcut is stored, its URI is passed to the feature that claims it, and the store is
     * overwritten with an empty string. Returns true even if no feature matched, and callers then
     * finish the activity.
     */
    private boolean handleFeatureShortcut() {
        if (AppShortcutStore.hasAppShortcut(context)) {
            Uri shortcut = Uri.parse(AppShortcutStore.getAppShortcut(context));
            App app = App.fromContext(context);

            Feature feature = app.getFeatureForUri(shortcut);
            if (feature != null) {
                feature.handleShortcut(shortcut);
            }

            AppShortcutStore.setAppShortcut(context, "");
            return true;
        }
        return false;
    }

    private static boolean isFeatureShortcutIntent(Intent intent) {
        Uri data = intent.getData();
        return data != null && TextUtils.equals(data.getScheme(), "jiosecurity") &&
            TextUtils.equals(data.getHost(), "featureshortcut");
    }

    /**
     * Both SCANNING and STOPPING_SCAN count as busy, so no new scan starts while a scan is winding
     * down.
     */
    private static boolean isScanning() {
        AppServices.getInstance();
        ThreatScanner threatScannerEngine = AppServices.getThreatScanner();
        ThreatScannerState scannerState = threatScannerEngine.getScanState();
        return (ThreatScannerState.SCANNING == scannerState
            || ThreatScannerState.STOPPING_SCAN == scannerState);
    }

    /**
     * Builds a quick-scan config, passing the string resolved from logMessageId to withChecksum,
     * and starts the scan on the scanner from AppServices.
     */
    private static void scanDevice(Context context, int logMessageId) {
        ScanConfig scanConfig = new ScanConfigBuilder()
            .withQuickScan(true)
            .withChecksum(context.getString(logMessageId))
            .build();
        AppServices.getInstance();
        AppServices.getThreatScanner().startScan(scanConfig);
    }
}
