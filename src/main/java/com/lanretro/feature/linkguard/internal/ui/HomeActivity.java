package com.lanretro.feature.linkguard.internal.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanretro.feature.linkguard.ResourceIds;
import com.lanretro.featurelib.FeatureActivity;

/**
 * Home screen of link guard: its state with an on/off switch, a scan that sends the test link,
 * and the system's default apps settings.
 */
public class HomeActivity extends FeatureActivity {

    BrowserManager browserManager;
    private TextView stateView;
    private Switch toggle;
    private boolean updating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceIds.entryTitle);
        browserManager = new BrowserManager(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        toggle = new Switch(this);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating) {
                    browserManager.toggle(isChecked);
                }
            }
        });
        Button scan = new Button(this);
        scan.setText(ResourceIds.homeScan);
        scan.setOnClickListener(new HomeScanClickListener(this));
        Button settings = new Button(this);
        settings.setText(ResourceIds.homeSettings);
        settings.setOnClickListener(new HomeSettingsClickListener(this));
        root.addView(stateView);
        root.addView(toggle);
        root.addView(scan);
        root.addView(settings);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        browserManager.loadBrowsers();
    }

    final void showEnabledState() {
        stateView.setText(ResourceIds.homeEnabled);
        setChecked(true);
    }

    final void showDisabledState() {
        stateView.setText(ResourceIds.homeDisabled);
        setChecked(false);
    }

    private void setChecked(boolean checked) {
        updating = true;
        toggle.setChecked(checked);
        updating = false;
    }
}
