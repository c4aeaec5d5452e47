/*
 * Settings view with a debug logging switch and a button that opens ErrorReportActivity. The
 * switch drives SymLogger's debug flag through SwitchCheckListener, and the button works through
 * SettingsClickListener. The whole view is shown only while the debug logging license status is 0.
 * That status is checked once when the view is built and is then kept current by StatusReceiver,
 * which the fragment registers for action_debug_logging_update broadcasts.
 */
package com.lanretro.feature.logging;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.symlog.SymLogger;

public class LoggingSettingFragment extends FeatureFragment {

    private static final String TAG = "LoggingSettingFragment";
    private View settingsView;

    /**
     * Registered in onCreate and set to null in onDestroyView; StatusReceiver checks for null so
     * that late broadcasts are ignored.
     */
    BroadcastReceiver statusReceiver;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LoggingFeature.ACTION_DEBUG_LOGGING_UPDATE);
        statusReceiver = new StatusReceiver(this);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
            .registerReceiver(statusReceiver, intentFilter);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        settingsView = inflater.inflate(LayoutIds.LAYOUT_SETTINGS, container, false);

        SwitchCompat debugSwitch = (SwitchCompat) settingsView.findViewById(ViewIds.SWITCH_DEBUG_LOGGING);
        // The listener is attached before the setChecked call below, so if that call changes the
        // switch, SwitchCheckListener fires and writes back the value SymLogger already holds.
        debugSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));

        // Keep the displayed value in sync with what was in the log config.
        debugSwitch.setChecked(SymLogger.isDebugEnabled());

        Button emailBtn = (Button) settingsView.findViewById(ViewIds.BUTTON_SEND_REPORT);
        emailBtn.setOnClickListener(new SettingsClickListener(this));

        // Read once here because StatusReceiver only reacts to later broadcasts.
        int licenseStatus = LicenseStatusHelper.getInstance().getLicenseStatus(getActivity())
            .getStatus();
        updateVisibility(licenseStatus);

        return settingsView;
    }

    @Override public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(statusReceiver);
        statusReceiver = null;
        super.onDestroyView();
    }

    /**
     * Shows the settings view when the license status is 0 and hides it otherwise.
     *
     * @param licenseStatus the status of the debug logging license
     */
    final void updateVisibility(int licenseStatus) {
        SymLogger.debug(TAG, "logging feature status: " + licenseStatus);
        // settingsView must already be inflated by onCreateView. Example: StatusReceiver passes -1
        // when the broadcast has no status, which is not 0, so the view is hidden; the visibility
        // checks avoid repeated calls and log lines.
        if (licenseStatus == 0) {
            if (settingsView.getVisibility() != View.VISIBLE) {
                SymLogger.debug(TAG, "logging settings is not visible, set it to visible.");
                settingsView.setVisibility(View.VISIBLE);
            }
        } else {
            if (settingsView.getVisibility() != View.GONE) {
                SymLogger.debug(TAG, "logging settings is not hidden, set it to hidden.");
                settingsView.setVisibility(View.GONE);
            }
        }
    }
}
