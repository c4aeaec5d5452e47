/*
 * Connects the Wi-Fi security feature to the host feature framework. updateFeatureStatus maps the
 * license status to one of three feature states, and from that state starts or stops the scan
 * scheduler, the location helper and a Wi-Fi state receiver, then broadcasts the change. Fragment
 * descriptions for six fragment types and shortcut handling are both gated on the license status.
 * onCreate registers a config-change receiver and computes the first status, and onDestroy removes
 * those registrations. Access-point and network-threat scans are started as foreground
 * scan-service jobs.
 */
package com.lanretro.feature.wifisecurity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;

import com.lanretro.feature.psl.FeatureItemFragment;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.symlog.SymLogger;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class WifiSecurityFeature extends Feature {
    /**
     * The values 0, 1 and 2 equal the license codes mapped in updateFeatureStatus, which is why
     * hasFragmentInfo and handleShortcut compare raw license status against these constants.
     */
    public static final int STATUS_ENABLE_HIGH_SEVERITY_WARNING = 0;

    public static final int STATUS_DISABLE_HIGH_SEVERITY_WARNING = 1;

    public static final int STATUS_HIDDEN = 2;

    private static final String TAG = "WifiSecurityFeature";

    /**
     * Order values passed to setOrder for the fragment built for each type in getFragmentInfo.
     */
    private static final int FEATURE_DIALOG_WIFI_SECURITY_PRIORITY = 300;

    private static final int REPORT_CARD_WIFI_SECURITY_PRIORITY = 30;

    private static final int SETTINGS_WIFI_SECURITY_PRIORITY = 25;

    private static final int ENTRY_UI_FRAGMENT_PRIORITY = 7;

    private static final int HELP_UI_FRAGMENT_PRIORITY = 550;

    /**
     * Sent at the end of every updateFeatureStatus call, whether or not the status actually
     * changed.
     */
    static final String INTENT_ACTION_FEATURE_STATUS_CHANGED = "wifisecurity.intent.action.FEATURE_STATUS_CHANGED";

    /**
     * Stays hidden until onCreate runs updateFeatureStatus.
     */
    private int mFeatureStatus = STATUS_HIDDEN;

    private BroadcastReceiver mPSLBroadcastReceiver;

    private WifiScanScheduler mWifiScanScheduler;

    /**
     * Non-null only while the status is enabled; below API 26 it is created but never registered.
     */
    private WifiStateReceiver mWifiStateReceiver;

    public WifiSecurityFeature(@NonNull Context context) {
        super(context);
        mWifiScanScheduler = WifiServiceLocator.getInstance().createWifiScanScheduler(mContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerPSLBroadcastReceiver();

        // init runs before start; updateFeatureStatus right after may stop the helper again if the
        // license is hidden.
        WifiServiceLocator.getInstance().createLocationHelper(mContext).init();
        WifiServiceLocator.getInstance().createLocationHelper(mContext).start();
        updateFeatureStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPSLBroadcastReceiver();
        WifiServiceLocator.getInstance().createLocationHelper(mContext).stop();

        unregisterWifiStateReceiver();
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public boolean hasFragmentInfo(int type) {
        boolean isValidType = false;
        // License code 2 is the hidden value, so a hidden feature reports no fragments of any
        // type.
        if (STATUS_HIDDEN == WifiServiceLocator.getInstance().getLicenseStatus(mContext).getStatus()) {
            return false;
        }

        // These six types are exactly the ones getFragmentInfo builds; every other type returns
        // false.
        switch (type) {
            case 2:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
                isValidType = true;
                break;
            default:
                break;
        }
        return isValidType;
    }

    @Override
    public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> fragments) {
        if (!hasFragmentInfo(type)) {
            return false;
        }
        if (type == 5) {
            // Each branch returns the result of adding to the caller's list.
            return fragments.add(new FragmentInfoBuilder(WifiSecurityEntryFragment.class.getName())
                    .setOrder(ENTRY_UI_FRAGMENT_PRIORITY)
                    .build());
        } else if (type == 9) {
            return fragments.add(new FragmentInfoBuilder(WifiSecuritySettingFragment.class.getName())
                    .setOrder(SETTINGS_WIFI_SECURITY_PRIORITY)
                    .build());
        } else if (type == 3) {
            return fragments.add(new FragmentInfoBuilder(WiFiSecurityReportCardFragment.class.getName())
                    .setOrder(REPORT_CARD_WIFI_SECURITY_PRIORITY)
                    .build());
        } else if (type == 10) {
            return fragments.add(new FragmentInfoBuilder(WiFiSecurityHelpFragment.class.getName())
                    .setOrder(HELP_UI_FRAGMENT_PRIORITY)
                    .build());
        } else if (type == 11) {
            final Bundle bundle = new Bundle();
            bundle.putInt("Icon", R.drawable.featureIcon);
            bundle.putInt("Title", R.string.featureTitle);
            bundle.putInt("Description", R.string.featureDescription);
            return fragments.add(new FragmentInfoBuilder(FeatureItemFragment.class.getName())
                    .setOrder(FEATURE_DIALOG_WIFI_SECURITY_PRIORITY)
                    .setArguments(bundle)
                    .build());
        } else if (type == 2) {
            // addAll returns false when shouldShowCard is false and the set is empty, so no card
            // and no change are reported together.
            return fragments.addAll(getDashboardTopCards());
        }
        return false;
    }

    int getFeatureStatus() {
        return mFeatureStatus;
    }

    private void registerPSLBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        // The receiver is constructed with this feature and is registered and unregistered through
        // the network helper.
        mPSLBroadcastReceiver = new PslConfigReceiver(this);
        WifiServiceLocator.getInstance().createNetworkHelper(mContext).registerReceiver(mPSLBroadcastReceiver, filter);
    }

    @Override
    public boolean handleShortcut(@NonNull Uri shortcutData) {
        int licenseStatus = WifiServiceLocator.getInstance()
                .getLicenseStatus(mContext).getStatus();

        // Hidden refuses the shortcut; disabled redirects to a fragment intent, with NEW_TASK
        // because starting an activity from a non-activity context requires it.
        if (STATUS_HIDDEN == licenseStatus) {
            SymLogger.debug(TAG, "Cannot process feature shortcut since wifi security feature is hidden");
            return false;
        } else if (STATUS_DISABLE_HIGH_SEVERITY_WARNING == licenseStatus) {
            SymLogger.debug(TAG, "Redirecting feature shortcut to get norton since wifi security feature is "
                    + "disabled");
            mContext.startActivity(App.fromContext(mContext)
                    .createFragmentIntent("#WifiSecurity #Shortcut").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        // Any other license value, including unknown codes above 2, opens the main activity with
        // the shortcut data.
        mContext.startActivity(new MainActivityIntentFactory(mContext.getApplicationContext())
                .createMainActivityIntent(shortcutData));
        return true;
    }

    private void unregisterPSLBroadcastReceiver() {
        if (mPSLBroadcastReceiver != null) {
            WifiServiceLocator.getInstance().createNetworkHelper(mContext).unregisterReceiver(mPSLBroadcastReceiver);
        }
        // Cleared unconditionally so a second call does not try to unregister again.
        mPSLBroadcastReceiver = null;
    }

    final void handlePslEvent(Intent intent) {
        final String action = intent.getAction();
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(action)) {
            // Config broadcasts for which hasConfigChanged returns false are ignored, so the
            // status update and its broadcast do not run.
            if (!hasConfigChanged(intent)) {
                return;
            }
            updateFeatureStatus();
        }
    }

    @VisibleForTesting
    void updateFeatureStatus() {
        int licenseStatus = WifiServiceLocator.getInstance().getLicenseStatus(mContext).getStatus();
        // Unknown license codes, e.g. 5, fall to the default case and count as disabled, not
        // hidden.
        switch (licenseStatus) {
            case 0:
                mFeatureStatus = STATUS_ENABLE_HIGH_SEVERITY_WARNING;
                break;

            case 1:
                mFeatureStatus = STATUS_DISABLE_HIGH_SEVERITY_WARNING;
                break;

            case 2:
                mFeatureStatus = STATUS_HIDDEN;
                break;

            default:
                mFeatureStatus = STATUS_DISABLE_HIGH_SEVERITY_WARNING;
                break;
        }

        // Hidden stops both scanning and location; enabled and disabled both keep them running.
        if (STATUS_HIDDEN == mFeatureStatus) {
            mWifiScanScheduler.stop();
            WifiServiceLocator.getInstance().createLocationHelper(mContext).stop();
        } else {
            mWifiScanScheduler.start();
            WifiServiceLocator.getInstance().createLocationHelper(mContext).start();
        }

        // Only the enabled state listens for Wi-Fi state changes; disabled and hidden both drop
        // the receiver.
        if (mFeatureStatus == STATUS_ENABLE_HIGH_SEVERITY_WARNING) {
            registerWifiStateReceiver();
        } else {
            unregisterWifiStateReceiver();
        }

        // broadcast INTENT_ACTION_FEATURE_STATUS_CHANGED message
        WifiServiceLocator.getInstance().createNetworkHelper(mContext)
                .sendBroadcast(new Intent(INTENT_ACTION_FEATURE_STATUS_CHANGED));

    }

    private void registerWifiStateReceiver() {
        // A new instance replaces the field each time, so any earlier registration is removed
        // first.
        unregisterWifiStateReceiver();
        mWifiStateReceiver = WifiServiceLocator.getInstance().createWifiStateReceiver();
        // Registration happens only from API 26 on, and unregisterWifiStateReceiver checks the
        // same level, so it never unregisters a receiver that was not registered, which would
        // throw IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 26) {
            SymLogger.debug("WifiStateReceiver", "register network stat changed broadcast. ");
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.STATE_CHANGE");
            mContext.registerReceiver(mWifiStateReceiver, filter);
        }
    }

    private void unregisterWifiStateReceiver() {
        if (mWifiStateReceiver != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                SymLogger.debug("WifiStateReceiver", "unregister network stat changed broadcast. ");
                mContext.unregisterReceiver(mWifiStateReceiver);
            }
        }
        mWifiStateReceiver = null;
    }

    void accessPointScan() {
        Intent intent = new Intent(mContext, WifiScanService.class);
        intent.putExtra("JobName", "AccessPointScanJob");
        // ContextCompat.startForegroundService calls startForegroundService on API 26+ and
        // startService below; the JobName extra tells the service which scan to run.
        ContextCompat.startForegroundService(mContext, intent);
    }

    /**
     * @param displayMotNotification passed to the scan service as the "ShowMOT" extra.
     */
    void networkThreatScan(boolean displayMotNotification) {
        Intent intent = new Intent(mContext, WifiScanService.class);
        // NetworkScanJob is the job name WifiSecurityEntryFragment checks to show its scanning
        // state.
        intent.putExtra("JobName", "NetworkScanJob");
        intent.putExtra("ShowMOT", displayMotNotification);
        ContextCompat.startForegroundService(mContext, intent);
    }

    /*
     * For test purpose
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void updateScanSchedulerConstraint(int constraint, boolean value) {
        mWifiScanScheduler.setModeFlag(constraint, value);
    }

    private Collection<FragmentInfo> getDashboardTopCards() {
        // Holds at most one card.
        Collection<FragmentInfo> fragments = new HashSet<>();
        if (WifiSecurityDashboardTopCard.shouldShowCard(mContext)) {
            fragments.add(WifiSecurityDashboardTopCard.createFragmentInfo(mContext));
        }
        return fragments;
    }
}
