package com.lanretro.feature.callblocking;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;

/**
 * The block list's entry on the account's sync settings (type 13): a switch with the user's
 * choice to sync the block list with the account's data store, handed to the feature's
 * CallBlockingSyncController, which turns the sync on where it is eligible. The switch is shown
 * again when the controller announces a change (UPDATE_SYNC_SETTING).
 */
public class CallBlockingDataSyncSettingFragment extends FeatureFragment {

    CallBlockingSyncController syncSettingController;

    private SwitchCompat syncSwitch;

    private SyncSettingUpdateReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.sync_setting, container, false);
        syncSettingController = App.fromContext(getContext()).getFeature(CallBlockingFeature.class)
                .getCallBlockingSyncSettingController();
        syncSwitch = (SwitchCompat) root.findViewById(ViewIds.sync_switch);
        refreshState();
        receiver = new SyncSettingUpdateReceiver(this);
        CallBlockingFactory.createPreferenceHelper(getContext()).registerReceiver(receiver,
                new IntentFilter("com.lanretro.feature.callblocking.intent.action.UPDATE_SYNC_SETTING"));
        return root;
    }

    @Override
    public void onDestroyView() {
        CallBlockingFactory.createPreferenceHelper(getContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Shows the stored choice; the listener is off meanwhile, so that showing it is not taken for
     * the user's toggle.
     */
    final void refreshState() {
        syncSwitch.setOnCheckedChangeListener(null);
        syncSwitch.setChecked(CallBlockingSettings.isConfigured(getContext()));
        syncSwitch.setOnCheckedChangeListener(new SyncSettingCheckedListener(this));
    }
}
