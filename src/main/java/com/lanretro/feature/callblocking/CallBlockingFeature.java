package com.lanretro.feature.callblocking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.callblocking.data.source.local.BlockHistoryRepository;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.service.CallBlockingPhoneStateListener;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;

import java.util.List;

/**
 * The call blocking feature, registered by the manifest's feature.configuration.call_blocking.
 * It keeps the block list's sync with the account's data store in step (CallBlockingSyncController),
 * answers PSL's clear-all and config-changed broadcasts (CallBlockingFeatureReceiver) and hands
 * the phone state broadcasts to its CallBlockingPhoneStateListener.
 */
public class CallBlockingFeature extends Feature {

    private static final int DEVICE_ENTRY_PRIORITY = 2;

    private static final int HELP_PRIORITY = 4;

    private static final int SETTINGS_PRIORITY = 4;

    final CallBlockingSyncController mCallBlockingSyncSettingController;

    private CallBlockingFeatureReceiver mFeatureReceiver;

    private CallBlockingPhoneStateListener mPhoneStateListener;

    public CallBlockingFeature(@NonNull Context context) {
        super(context);
        mCallBlockingSyncSettingController = new CallBlockingSyncController(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFeatureReceiver = new CallBlockingFeatureReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.CLEAR_ALL_DATA");
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        CallBlockingFactory.createPreferenceHelper(mContext).registerReceiver(mFeatureReceiver, filter);
        mCallBlockingSyncSettingController.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallBlockingSyncSettingController.stop();
        if (mFeatureReceiver != null) {
            CallBlockingFactory.createPreferenceHelper(mContext).unregisterReceiver(mFeatureReceiver);
            mFeatureReceiver = null;
        }
    }

    /**
     * The entry on the device tab (type 6), which opens the call blocking screen, the spam and
     * fraud card on the dashboard (type 2) until its setup is done, the blocking options on the
     * settings screen (type 9), the block list's sync switch on the account's sync settings
     * (type 13) and the help section (type 10).
     */
    @Override
    public boolean hasFragmentInfo(int type) {
        return type == FRAGMENT_TYPE_DEVICE || type == FRAGMENT_TYPE_HELP || type == FRAGMENT_TYPE_SETTINGS
                || type == FRAGMENT_TYPE_SYNC_SETTINGS
                || (type == FRAGMENT_TYPE_DASHBOARD_TOP_CARDS && SpamAndFraudDashboardCard.shouldShowCard(mContext));
    }

    @Override
    public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> fragments) {
        if (type == FRAGMENT_TYPE_DEVICE) {
            return fragments.add(new FragmentInfoBuilder(DeviceSecurityCallBlockingEntryFragment.class.getName())
                    .setOrder(DEVICE_ENTRY_PRIORITY).build());
        } else if (type == FRAGMENT_TYPE_DASHBOARD_TOP_CARDS) {
            return SpamAndFraudDashboardCard.shouldShowCard(mContext)
                    && fragments.add(SpamAndFraudDashboardCard.createFragmentInfo(mContext));
        } else if (type == FRAGMENT_TYPE_SETTINGS) {
            return fragments.add(new FragmentInfoBuilder(SettingsFragment.class.getName())
                    .setOrder(SETTINGS_PRIORITY).build());
        } else if (type == FRAGMENT_TYPE_SYNC_SETTINGS) {
            return fragments.add(new FragmentInfoBuilder(CallBlockingDataSyncSettingFragment.class.getName())
                    .setOrder(SETTINGS_PRIORITY).build());
        } else if (type == FRAGMENT_TYPE_HELP) {
            return fragments.add(new FragmentInfoBuilder(HelpCallBlockingEntryFragment.class.getName())
                    .setOrder(HELP_PRIORITY).build());
        }
        return false;
    }

    public final CallBlockingSyncController getCallBlockingSyncSettingController() {
        return mCallBlockingSyncSettingController;
    }

    public final synchronized CallBlockingPhoneStateListener getCallBlockingPhoneStateListener() {
        if (mPhoneStateListener == null) {
            mPhoneStateListener = CallBlockingFactory.createServiceBinder(mContext);
        }
        return mPhoneStateListener;
    }

    /**
     * Call blocking works while its licence status is 0 (enabled).
     */
    public final boolean isCallBlockingEnabled() {
        return CallBlockingFactory.getCallBlockingLicenseStatus(mContext) == 0;
    }

    /**
     * Empties the block list and the block history, as PSL's clear-all asks.
     */
    final void clearAllBlockingData() {
        BlockListRepository blockList = CallBlockingFactory.createWhitelistStore(mContext);
        blockList.clearBlockList();
        BlockHistoryRepository history = CallBlockingFactory.createBlockedNumberStore(mContext);
        history.deleteAll();
        sendBroadcastForUIRefresh();
    }

    final void sendBroadcastForUIRefresh() {
        LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(new Intent("intent.action.CALL_BLOCKING_UI_REFRESH"));
    }
}
