package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;

import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.feature.blacklist.BlackListListener;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.featurelib.LiveUpdateRunner;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * The app advisor feature of program A: created by the feature controller from the manifest's
 * feature configuration. It follows the threat scanner's results for installed apps, keeps the
 * Google Play advisor's settings (auto scan, setup) and tells the advisor's screens when its
 * licence or data change. Its receivers are the classes that name it as their outer feature.
 */
public class AppAdvisorFeature extends Feature {
    private static final String TAG = "AppAdvisorFeature";
    /** The partner key of the rating queries (program B's app security feature sends the same). */
    static final String PQS_PARTNER_KEY = "YOUR_PQS_PARTNER_KEY";
    private static final int ENTRY_UI_FRAGMENT_PRIORITY = 8;
    private static final int SETTINGS_UI_FRAGMENT_PRIORITY = 30;
    private static final int HELP_UI_FRAGMENT_PRIORITY = 650;
    private static final int REPORT_CARD_PRIORITY = 20;

    boolean mBlackListed;
    private boolean mHasGooglePlay;
    private AppAdvisorLauncher mAppAdvisorSetup;
    private BroadcastReceiver mConfigReceiver;
    private BroadcastReceiver mClearAllDataReceiver;
    private BroadcastReceiver mPackageRemovalReceiver;
    private BroadcastReceiver mScanResultReceiver;
    private BroadcastReceiver mTrustMigratedReceiver;
    UpgradeRiskTask mTrustMigratedTask;
    private BlackListListener mBlackListListener;

    public AppAdvisorFeature(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SymLogger.debug(TAG, "creating app advisor feature");
        mAppAdvisorSetup = new AppAdvisorLauncher(mContext);
        mHasGooglePlay = isGooglePlayInstalled();
        mBlackListed = false;

        mConfigReceiver = new FeatureConfigReceiver(this);
        mClearAllDataReceiver = new ClearAllDataReceiver(this);
        AppAdvisorHelper.createUtilHelper(mContext).registerReceiver(mConfigReceiver,
                new IntentFilter("psl.intent.action.FEATURE_CONFIG_CHANGED"));
        AppAdvisorHelper.createUtilHelper(mContext).registerReceiver(mClearAllDataReceiver,
                new IntentFilter("psl.intent.action.CLEAR_ALL_DATA"));
        // The threat scanner's state broadcasts (ThreatScanner.broadcastState).
        mScanResultReceiver = new ScanResultReceiver(this);
        AppAdvisorHelper.createUtilHelper(mContext).registerReceiver(mScanResultReceiver,
                new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
        // The apps whose trust a scan carried over (ThreatScanner.broadcastTrustMigration).
        mTrustMigratedReceiver = new TrustMigratedReceiver(this);
        AppAdvisorHelper.createUtilHelper(mContext).registerReceiver(mTrustMigratedReceiver,
                new IntentFilter("threatScanner.intent.action.threat_scanner_trust_migrated"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPackageRemovalReceiver = new PackageRemovalReceiver();
            IntentFilter removalFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            removalFilter.addDataScheme("package");
            mContext.registerReceiver(mPackageRemovalReceiver, removalFilter);
            if (AppAdvisorHelper.getAppAdvisorLicense(mContext).getStatus() != 2) {
                AppAdvisorHelper.createPrivacyHelper(mContext).createChannel();
            }
        }

        mBlackListListener = new BlacklistChangeListener(this);
        AccessibilityServiceBlackListManager.addListener(mBlackListListener);
        AccessibilityServiceBlackListManager.loadBlackList(mContext);

        // The store reader asks the rating server about the apps whose Google Play pages it reads.
        AppStoreManager.init(mContext);
        AppStoreManager.getInstance().setPartnerKey(PQS_PARTNER_KEY);
        ArraySet<String> stores = new ArraySet<>(1);
        stores.add("Google Marketplace");
        AppStoreManager.getInstance().setEnabledStores(stores);
    }

    @Override
    public void onDestroy() {
        AppAdvisorHelper.createUtilHelper(mContext).unregisterReceiver(mConfigReceiver);
        AppAdvisorHelper.createUtilHelper(mContext).unregisterReceiver(mClearAllDataReceiver);
        AppAdvisorHelper.createUtilHelper(mContext).unregisterReceiver(mScanResultReceiver);
        AppAdvisorHelper.createUtilHelper(mContext).unregisterReceiver(mTrustMigratedReceiver);
        if (mPackageRemovalReceiver != null) {
            mContext.unregisterReceiver(mPackageRemovalReceiver);
            mPackageRemovalReceiver = null;
        }
        AccessibilityServiceBlackListManager.removeListener(mBlackListListener);
        super.onDestroy();
    }

    /**
     * The advisor's places in the shell, as other features give theirs: the Google Play entry
     * (type 5), its settings (9), its two help entries (10), its report card (3,
     * PrivacyReportCardFragment) and on the first launch the dashboard's setup card (2, which
     * the feature's top card broadcasts refresh). A hidden advisor gives none.
     */
    @Override
    public boolean hasFragmentInfo(int type) {
        return !isHidden() && (type == 2 || type == 3 || type == 5 || type == 9 || type == 10);
    }

    @Override
    public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> fragments) {
        if (isHidden()) {
            return false;
        }
        switch (type) {
            case 2:
                FragmentInfo setupCard = new AppAdvisorDashboardCardHelper(mContext).createSetupCard();
                return setupCard != null && fragments.add(setupCard);
            case 3:
                return fragments.add(new FragmentInfoBuilder(PrivacyReportCardFragment.class.getName())
                        .setOrder(REPORT_CARD_PRIORITY).build());
            case 5:
                return fragments.add(new FragmentInfoBuilder(GooglePlayEntryFragment.class.getName())
                        .setOrder(ENTRY_UI_FRAGMENT_PRIORITY).build());
            case 9:
                return fragments.add(new FragmentInfoBuilder(AppAdvisorSettingsFragment.class.getName())
                        .setOrder(SETTINGS_UI_FRAGMENT_PRIORITY).build());
            case 10:
                fragments.add(new FragmentInfoBuilder(HelpUIAppAdvisorFragment.class.getName())
                        .setOrder(HELP_UI_FRAGMENT_PRIORITY).build());
                return fragments.add(new FragmentInfoBuilder(HelpUIAppAdvisorGPFragment.class.getName())
                        .setOrder(HELP_UI_FRAGMENT_PRIORITY + 1).build());
            default:
                return super.getFragmentInfo(type, fragments);
        }
    }

    @Override
    public LiveUpdateRunner getLuPatcher() {
        return new AppAdvisorLiveUpdatePatcher(mContext);
    }

    /** The advisor's licence allows it (status 0). */
    public boolean isEnabled() {
        return AppAdvisorHelper.getAppAdvisorLicense(mContext).getStatus() == 0;
    }

    /** The advisor's licence hides it (status 2). */
    public boolean isHidden() {
        return AppAdvisorHelper.getAppAdvisorLicense(mContext).getStatus() == 2;
    }

    /** Auto scan needs Google Play and a device that is not black-listed; false before creation. */
    public boolean isAutoScanGoodOnDevice() {
        return isCreated() && !mBlackListed && mHasGooglePlay;
    }

    public boolean isManualScanGoodOnDevice() {
        return isCreated() && mHasGooglePlay;
    }

    public boolean isAutoScanUIEnable() {
        return isCreated() && AdvisorPreferences.isAutoScanEnabled(mContext);
    }

    public void setAutoScanUIEnable(boolean enable) {
        AdvisorPreferences.putState(mContext, enable);
    }

    public AppAdvisorLauncher getAppAdvisorSetup() {
        return mAppAdvisorSetup;
    }

    public boolean isAcceessibilityServiceSetup() {
        return AppAdvisorHelper.isAccessibilityEnabled(mContext, mContext.getPackageName());
    }

    /**
     * One installed app was scanned: its threat scanner row (by index) is compared with the rating
     * server's answer for the same app when Google Play installed it (as program B's app security
     * does after an app scan).
     */
    void onAppScanFinished(int threatIndex) {
        String packageName = new AppResult(threatIndex).getPackageName();
        if (packageName != null) {
            new StaplerPqsChecker(mContext, packageName).checkPackage();
        }
    }

    /** The dashboard's risk and setup cards. */
    AppAdvisorDashboardCardHelper getDashboardTopCardHelper() {
        return new AppAdvisorDashboardCardHelper(mContext);
    }

    /** Asks the dashboard to build its top cards again from the threat scanner's results. */
    void reloadDashboardTopCardInfo() {
        notifyTopCardUpdate();
    }

    /** An uninstalled app leaves the dashboard's risk cards. */
    void removeDashboardTopCardInfo(String packageName) {
        SymLogger.debug(TAG, "app removed: " + packageName);
        notifyTopCardUpdate();
    }

    private void notifyTopCardUpdate() {
        AppAdvisorHelper.createUtilHelper(mContext).sendBroadcast(
                new Intent(INTENT_ACTION_UPDATE_DASHBOARD_TOP_FRAGMENT));
    }

    void showNotificationForUpgradeRisk(boolean multipleApps, int id, String title, String text,
                                        String tag, String appName) {
        LocalAppsNotification notification = AppAdvisorHelper.createAdvisorStore().setOpenAppsList(multipleApps);
        notification.setTitle(title).setSummary(text).setAppId(id);
        if (!multipleApps) {
            notification.setAppName(appName);
        }
        notification.setTag(tag);
        AppAdvisorHelper.createPrivacyHelper(mContext).postNotification(notification);
    }

    private boolean isGooglePlayInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
