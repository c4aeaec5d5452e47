/*
 * Settings screen for live update: it shows the date of the last successful update, a Wi-Fi-only
 * switch and a button that requests a live update. The switch starts from FluUtils.isWifiOnly, and
 * each change is written to the wifi_only_key entry of the LiveUpdate preferences.
 */
package com.lanretro.feature.flu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Date;

public class LiveUpdateSettingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private SwitchCompat wifiSwitch;
    private Button settingsButton;
    private TextView lastUpdateText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(FluLayouts.liveUpdateSetting, container, false);
        lastUpdateText = (TextView) view.findViewById(FluIds.lastUpdateText);
        SharedPreferences prefs = getContext().getSharedPreferences("default_preference",
                Context.MODE_PRIVATE);
        long lastSuccessTime = prefs.getLong("last_lu_success_time", 0);
        // A stored time of 0 means no success is recorded yet, and the text keeps its layout
        // value; otherwise the time is formatted in the device's date format.
        if (lastSuccessTime != 0)
        {
            lastUpdateText.setText(DateFormat.getDateFormat(getContext()).format(
                    new Date(lastSuccessTime)));
        }

        wifiSwitch = (SwitchCompat) view.findViewById(FluIds.wifiOnlySwitch);
        boolean isWifiOnly = FluUtils.isWifiOnly(getContext());
        wifiSwitch.setChecked(isWifiOnly);
        // The listener is attached after setChecked, so the initial state is not written back to
        // preferences.
        wifiSwitch.setOnCheckedChangeListener(this);
        settingsButton = (Button) view.findViewById(FluIds.liveUpdateButton);
        settingsButton.setOnClickListener(this);

        return view;
    }

    /**
     * invoked when checked state is changed
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SharedPreferences sharePreferences = getContext().getSharedPreferences(
                "LiveUpdate", Context.MODE_PRIVATE);
        // apply writes asynchronously, so the change may not be on disk when this returns.
        sharePreferences.edit().putBoolean("wifi_only_key", isChecked)
                .apply();
    }

    /**
     * invoked when setting clicked
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == FluIds.liveUpdateButton)
        {
            FluFactory.getInstance();
            LiveUpdateController liveUpdateController = FluFactory.getFluFeature(getContext())
                    .getLiveUpdateController();
            // The request goes to the shared controller with the hosting activity and a true flag.
            liveUpdateController.requestLiveUpdate(getActivity(), true);
        }
    }
}
