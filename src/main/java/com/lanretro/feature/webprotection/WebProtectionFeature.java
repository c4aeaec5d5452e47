/*
 * Computes the web protection feature's status and decides which of its fragments the host app may
 * show. onCreate loads prefs, listens for PSL config-changed and clear-data broadcasts, loads
 * browser configs, hooks the accessibility blacklist and computes the first status.
 * updateFeatureStatus maps the license and the user preference to one STATUS_ value, and
 * onFeatureStatusChange applies it by registering or dropping the package-change receiver,
 * clearing the URL whitelist when protection is not running, and broadcasting dashboard and UI
 * refreshes. Fragments are offered only while the license isn't hidden and the feature isn't
 * switched off by an administrator.
 */
package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.feature.blacklist.BlackListListener;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.psl.FeatureItemFragment;
import com.lanretro.feature.urlreputation.UrlReputationClient;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WebProtectionFeature extends Feature {

    private static final String TAG = "WebProtectionFeature";

    /**
     * Display order of WebProtectionEntryFragment within the categories it fits into.
     */
    private static final int MAIN_UI_FRAGMENT_PRIORITY = 9;
    /**
     * Order values passed to FragmentInfoBuilder.setOrder for the report card, the feature dialog
     * item and the help fragment.
     */
    private static final int REPORT_CARD_PRIORITY = 50;
    private static final int FEATURE_DIALOG_WEB_PROTECTION_PRIORITY = 200;
    private static final int HELP_UI_FRAGMENT_PRIORITY = 600;

    /**
     * Status values held in mFeatureStatus; until updateFeatureStatus first runs in onCreate the
     * field is 0, which reads as STATUS_STARTED.
     */
    static final int STATUS_STARTED = 0;
    static final int STATUS_STOPPED = 1;
    static final int STATUS_SET_UP_REQUIRED = 2;
    static final int STATUS_PARTIAL_SET_UP_REQUIRED = 3;
    static final int STATUS_DISABLED = 4;
    static final int STATUS_HIDDEN = 5;

    /**
     * Loaded in onCreate; isProtectionOn and isProtectionSwitchable read it, so status checks need
     * onCreate to have run first.
     */
    private WebProtectionPrefs mPreference;
    private int mFeatureStatus;
    BroadcastReceiver mPSLBroadcastReceiver;
    /**
     * Registered on the Context, not the local broadcast manager, while the status is STARTED,
     * SET_UP_REQUIRED or PARTIAL_SET_UP_REQUIRED, and null otherwise.
     */
    private BroadcastReceiver mPackageChangesReceiver;
    /**
     * Null before onCreate and after onDestroy; getInstalledBrowserCount and isAccessibilityNeeded
     * use it without a null check.
     */
    BrowserComponentManager mBrowserComponentManager;

    static final String INTENT_WEB_PROTECTION_FEATURE_CREATED =
            "intent.action.INTENT_WEB_PROTECTION_FEATURE_CREATED";
    /**
     * Local broadcast sent after every status change; WebProtectionEntryFragment listens for it to
     * redraw.
     */
    static final String INTENT_WEB_PROTECTION_UI_REFRESH =
            "intent.action.WEB_PROTECTION_UI_REFRESH";

    public WebProtectionFeature(@NonNull Context context){
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs are loaded first because updateFeatureStatus below reads them through
        // isProtectionOn and isProtectionSwitchable.
        mPreference = WebProtectionFactory.getInstance().getPrefs(mContext);
        registerPSLBroadcastReceiver();
        mBrowserComponentManager = WebProtectionFactory.getInstance().createComponentManager(
                mContext.getApplicationContext());

        mBrowserComponentManager.loadConfigs();
        readBlackList();
        // mBlackListCallback is set by a field initializer, so it already exists here; onDestroy
        // removes the same instance.
        addToBlackList();
        updateFeatureStatus();
        // Sent last, so listeners get it only after the status has been set.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                new Intent(INTENT_WEB_PROTECTION_FEATURE_CREATED));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers configuration changes that arrive before onCreate or after
        // onDestroy.
        if (mBrowserComponentManager != null) {
            mBrowserComponentManager.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPSLBroadcastReceiver();
        unregisterPackageChangeReceiver();
        mBrowserComponentManager = null;
        AccessibilityServiceBlackListManager.removeListener(mBlackListCallback);
    }

    @Override
    public boolean hasFragmentInfo(int fragmentType) {
        // A hidden license (status 2) suppresses every fragment type, whatever the feature status.
        if (isWepProtectionHidden()) {
            return false;
        }
        // Type 2 is the dashboard top card, 3 the report card, 5 the entry fragment, 10 help and
        // 11 the feature dialog item, as built in getFragmentInfo. Each type needs the feature not
        // to be admin switched off, and the report card also needs its own license not to be
        // hidden.
        switch (fragmentType) {
            case 2:
                return hasDashboardTopCards();
            case 3:
                return !isReportCardHidden() && !isSwitchedOFFAdminControlled();
            case 5:
            case 10:
            case 11:
                return !isSwitchedOFFAdminControlled();
            default:
                return false;
        }
    }

    @Override
    public boolean getFragmentInfo(int fragmentType, @NonNull List<FragmentInfo> outFragmentInfos) {
        // Reusing hasFragmentInfo keeps both methods in step, so a fragment is never built for a
        // type that reports none.
        if (!hasFragmentInfo(fragmentType)) {
            return false;
        }
        switch (fragmentType) {
            case 2:
                // Returns false when no dashboard card was built, since adding an empty collection
                // changes nothing.
                return outFragmentInfos.addAll(getDashboardTopCards());
            case 5:
                return outFragmentInfos.add(new FragmentInfoBuilder(
                        WebProtectionEntryFragment.class.getName()).setOrder(MAIN_UI_FRAGMENT_PRIORITY)
                        .build());
            case 3:
                return outFragmentInfos.add(
                        new FragmentInfoBuilder(WebProtectionReportCardFragment.class.getName())
                        .setOrder(REPORT_CARD_PRIORITY).build());
            case 10:
                return outFragmentInfos.add(new FragmentInfoBuilder(
                        WebProtectionHelpFragment.class.getName()).setOrder(HELP_UI_FRAGMENT_PRIORITY)
                        .build());
            case 11:
                // The dialog item is a generic FeatureItemFragment, so its icon, title and
                // description resource ids are passed in as arguments.
                Bundle bundle = new Bundle();
                bundle.putInt("Icon", DrawableIds.icon);
                bundle.putInt("Title", StringIds.title);
                bundle.putInt("Description", StringIds.description);
                return outFragmentInfos.add(new FragmentInfoBuilder(FeatureItemFragment.class.getName())
                        .setOrder(FEATURE_DIALOG_WEB_PROTECTION_PRIORITY).setArguments(bundle).build());
            default:
                return false;
        }
    }

    @Override
    public boolean handleShortcut(@NonNull Uri uri) {
        if (isWepProtectionHidden()) {
            SymLogger.debug(TAG,
                    "Cannot process feature shortcut since web protection feature is hidden");
            return false;
        }

        // if web protection is disabled, open the main activity and go to the proper fragment
        if (!isWepProtectionEnabled()) {
            SymLogger.debug(TAG,
                    "Redirecting feature shortcut to get norton since web protection feature is disabled");
            // Opens the main activity at fragment type 7 with this touch point instead of running
            // the shortcut, and still returns true because the shortcut was handled.
            mContext.startActivity(getIntentForFeatureDisabled());
            return true;
        }
        ShortcutIntentFactory fac =
                new ShortcutIntentFactory(mContext.getApplicationContext());
        mContext.startActivity(fac.createIntent(uri));
        return true;
    }

    @NonNull
    private Intent getIntentForFeatureDisabled() {
        Intent intent = new Intent(mContext,
                App.fromContext(mContext).getMainActivityClass());
        intent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
        intent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 7);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#WebProtection #Shortcut");
        return intent;
    }

    @VisibleForTesting(otherwise = 3)
    protected boolean isProtectionSwitchable() {
        return mPreference.isProtectionSwitchable();
    }

    public boolean isProtectionOn() {
        // Counts as on only when licensed (status 0) and the user setting is on; a stored
        // on-setting is ignored while unlicensed.
        return isWepProtectionEnabled() && mPreference.isUserSetProtection();
    }

    boolean isWepProtectionEnabled() {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        CheckResult liceneFeature = factory.getWebProtectionLicense(mContext);
        // License status 0 means enabled and 2 means hidden; any other value is neither, and
        // updateFeatureStatus maps it to STATUS_DISABLED.
        return (0 == liceneFeature.getStatus());
    }

    private boolean isWepProtectionHidden() {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        CheckResult liceneFeature = factory.getWebProtectionLicense(mContext);
        return 2 == liceneFeature.getStatus();
    }

    private boolean isReportCardHidden() {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        CheckResult licenseFeature = factory.getReportCardLicense(mContext);
        return 2 == licenseFeature.getStatus();
    }

    private boolean hasDashboardTopCards() {
        return !isSwitchedOFFAdminControlled();
    }

    private boolean isSwitchedOFFAdminControlled() {
        // True only when the status is DISABLED, protection can't be switched and it isn't on; for
        // example, a licensed feature whose setting is off and not switchable.
        return STATUS_DISABLED == getFeatureStatus()
                && !isProtectionSwitchable()
                && !isProtectionOn();
    }

    @Nullable
    public BrowserComponentManager getBrowserComponentManager() {
        return mBrowserComponentManager;
    }

    void onAccessibilityStateChange(boolean isEnabled) {
        // Status is recomputed on every change, and getSetUpStatus rechecks whether the
        // accessibility service is enabled.
        updateFeatureStatus();
        if (!isEnabled) {
            // When accessibility is turned off, the stored timestamp for the dashboard card is
            // cleared.
            CardPreferenceStore preferenceStore = new CardPreferenceStore(mContext);
            preferenceStore.clearTimestamp(WebProtectionDashboardCard.class.getName());
        }
    }

    @VisibleForTesting(otherwise = 3)
    protected int getFeatureStatus() {
        return mFeatureStatus;
    }

    @VisibleForTesting(otherwise = 2)
    void handlePslEvent(@NonNull Intent intent) {
        String intentAction = intent.getAction();
        SymLogger.debug(TAG, intentAction);
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(intentAction)) {
                // A config-changed broadcast recomputes status only when hasConfigChanged reports
                // a change for this intent.
                if (hasConfigChanged(intent)) {
                    updateFeatureStatus();
                }
        } else if ("psl.intent.action.CLEAR_ALL_DATA".equals(intentAction)) {
            clearAllData();
        }
    }

    private void registerPSLBroadcastReceiver() {
        // Registered on the local broadcast manager, so it receives only broadcasts sent through
        // that manager in this process.
        mPSLBroadcastReceiver = new PslBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mPSLBroadcastReceiver,
                getPslIntentFilter());
    }

    private void unregisterPSLBroadcastReceiver() {
        if (this.mPSLBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext)
                    .unregisterReceiver(mPSLBroadcastReceiver);
        }
        // Set to null after unregistering, so a second call does nothing.
        this.mPSLBroadcastReceiver = null;
    }

    private void registerPackageChangeReceiver() {
        // The guard keeps registration to one receiver, because onFeatureStatusChange calls this
        // on every STARTED or setup status.
        if (mPackageChangesReceiver != null) {
            return;
        }
        mPackageChangesReceiver = new PackageChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        // With a data scheme set, the filter matches only intents carrying package: URIs, which
        // the package added, removed and replaced broadcasts carry.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        mContext.registerReceiver(mPackageChangesReceiver, intentFilter);
    }

    private void unregisterPackageChangeReceiver() {
        if (mPackageChangesReceiver != null) {
            mContext.unregisterReceiver(mPackageChangesReceiver);
            mPackageChangesReceiver = null;
        }
    }

    final int getSetUpStatus() {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        Context context = mContext.getApplicationContext();
        String pkgName = context.getPackageName();
        // Chooses only between STARTED and SET_UP_REQUIRED; PARTIAL_SET_UP_REQUIRED is never
        // produced here.
        return factory.isAccessibilityServiceEnabled(mContext, pkgName) ?
                        STATUS_STARTED :
                        STATUS_SET_UP_REQUIRED;
    }

    int getInstalledBrowserCount() {
        return mBrowserComponentManager.getPackageNames().size();
    }

    boolean isAccessibilityNeeded() {
        final int status = getFeatureStatus();
        // Only the stopped and setup statuses can need accessibility; STARTED, DISABLED or HIDDEN
        // return false at once.
        if (status != STATUS_STOPPED && status != STATUS_SET_UP_REQUIRED
                && status != STATUS_PARTIAL_SET_UP_REQUIRED) {
            return false;
        }
        Context context = mContext.getApplicationContext();
        String pkgName = context.getPackageName();
        boolean servicetEnabled =

                     AccessibilityHelper.isAccessibilityServiceEnabled(mContext, pkgName);

        // Needs at least one browser package known to the component manager while the service is
        // still off.
        return getInstalledBrowserCount() > 0 && !servicetEnabled;
    }

    private void sendBroadcastForDashboardRefresh() {
        SymLogger.debug(TAG, "Refresh Dashboard and Report Card");
        Intent broadCastIntent = new Intent("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadCastIntent);
    }

    final void sendBroadcastForUIRefresh() {
        SymLogger.debug(TAG, "Refresh UI");
        Intent broadCastIntent = new Intent(INTENT_WEB_PROTECTION_UI_REFRESH);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadCastIntent);
    }

    private IntentFilter getPslIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        filter.addAction("psl.intent.action.CLEAR_ALL_DATA");
        return filter;
    }

    private void clearAllData() {
        // Clear-all wipes the URL whitelist and the prefs, then recomputes status from the cleared
        // prefs.
        UrlReputationClient checker =
                WebProtectionFactory.getInstance()
                        .createUrlReputationChecker(mContext);
        checker.clearWhitelist();
        mPreference.clearPreferences();
        updateFeatureStatus();
    }

    @VisibleForTesting
    void updateFeatureStatus() {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        CheckResult liceneFeature = factory.getWebProtectionLicense(mContext);
        int licenseStatus = liceneFeature.getStatus();
        int newStatus;
        // Worked cases: license 0 with the setting on gives STARTED if the accessibility service
        // is enabled, else SET_UP_REQUIRED. License 0 with the setting off but switchable gives
        // STOPPED, and off and not switchable gives DISABLED. License 2 gives HIDDEN, and any
        // other license value gives DISABLED.
        if (licenseStatus == 0) {
            if (isProtectionOn()) {
                newStatus = getSetUpStatus();
            } else if (isProtectionSwitchable()) {
                newStatus = STATUS_STOPPED;
            } else {
                newStatus = STATUS_DISABLED;
            }
        } else if (2 == licenseStatus) {
            newStatus = STATUS_HIDDEN;
        } else {
            newStatus = STATUS_DISABLED;
        }
        // Applied even when the status is unchanged, so the receiver work and refresh broadcasts
        // happen on every recompute.
        onFeatureStatusChange(newStatus);
        sendCleverTapEventForFeatureStatus(newStatus);
    }

    private static void sendCleverTapEventForFeatureStatus(int newStatus) {
        switch (newStatus) {
            case STATUS_STARTED:
                AnalyticsProvider.getInstance();
                break;
            case STATUS_STOPPED:
                AnalyticsProvider.getInstance();
                break;
            case STATUS_DISABLED:
                AnalyticsProvider.getInstance();
                break;
            case STATUS_SET_UP_REQUIRED:
                AnalyticsProvider.getInstance();
                break;
            case STATUS_PARTIAL_SET_UP_REQUIRED:
                AnalyticsProvider.getInstance();
                break;
            case STATUS_HIDDEN:
                AnalyticsProvider.getInstance();
                break;
            default:
                break;
        }
    }

    final void onFeatureStatusChange(int newStatus) {
        SymLogger.debug(TAG, "New feature status " + newStatus);
        // Stored before the receiver work and broadcasts, so listeners calling getFeatureStatus
        // see the new value.
        mFeatureStatus = newStatus;
        switch (newStatus) {
            case STATUS_STARTED:
                registerPackageChangeReceiver();
                break;
            case STATUS_SET_UP_REQUIRED:
            case STATUS_PARTIAL_SET_UP_REQUIRED:
                registerPackageChangeReceiver();
                break;
            case STATUS_DISABLED:
                // fall-through
            case STATUS_STOPPED:
                // fall-through
            case STATUS_HIDDEN:
                // Each not-running status drops the package receiver and clears the URL whitelist,
                // so protection starts again with an empty whitelist.
                unregisterPackageChangeReceiver();
                UrlReputationClient checker =
                        WebProtectionFactory.getInstance()
                                .createUrlReputationChecker(mContext);
                checker.clearWhitelist();
                break;
            default:
                break;
        }
        // Both refreshes are sent for every status, including values handled by default.
        sendBroadcastForDashboardRefresh();
        sendBroadcastForUIRefresh();
    }

    void setProtectionOnSetting(boolean isOn, boolean forced) {
        // forced skips the switchable check; status is recomputed even when the setting was not
        // written.
        if (forced || isProtectionSwitchable()) {
            mPreference.setUserSetProtection(isOn);
        }
        updateFeatureStatus();
    }

    @NonNull
    private Collection<FragmentInfo> getDashboardTopCards() {
        Collection<FragmentInfo> fragementInfos = new ArrayList<>();
        FragmentInfo fragementInfo = WebProtectionDashboardCard.buildFragmentInfo(mContext);
        // buildFragmentInfo may return null, which leaves the collection empty.
        if(fragementInfo != null){
            fragementInfos.add(fragementInfo);
        }
        return fragementInfos;
    }

    /**
     * Created with the instance, so addToBlackList and onDestroy add and remove the same listener.
     */
    private final BlackListListener mBlackListCallback = new BlackListChangeCallback(this);

    public void readBlackList() {
        AccessibilityServiceBlackListManager.loadBlackList(mContext);
    }

    public void addToBlackList() {
        AccessibilityServiceBlackListManager.addListener(mBlackListCallback);
    }
}
