package com.lanretro.feature.antitheft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

/**
 * The anti-theft row of the settings page; a tap opens the anti-theft screen.
 */
public class AntiTheftSettingsFragment extends FeatureFragment implements View.OnClickListener {

    // the title and detail colours of a setting that can or cannot be changed (the main screen's
    // SIM lock and wipe rows use them too)
    static final int colorEnabled = com.lanretro.mobilesecurity.R.color.antitheft_setting_enabled;
    static final int colorDisabled = com.lanretro.mobilesecurity.R.color.antitheft_setting_disabled;
    static final int colorAccent = com.lanretro.mobilesecurity.R.color.antitheft_setting_accent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.entry_fragment, container, false);
        ((TextView) view.findViewById(Ids.entry_text)).setText(AntiTheftStrings.activityTitle);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), AntiTheftMainUIActivity.class);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#Settings #AntiTheft");
        startActivity(intent);
    }
}
