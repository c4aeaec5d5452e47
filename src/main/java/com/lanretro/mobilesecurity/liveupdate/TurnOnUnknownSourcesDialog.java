/*
 * Guides the user to the system setting that allows installs from unknown sources, then installs
 * the apk once that setting is on. The settings button only opens a settings screen. onResume
 * checks again each time the activity returns to the foreground, so coming back from settings with
 * the option enabled and the apk present triggers installNmsApk and closes the dialog.
 */
package com.lanretro.mobilesecurity.liveupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.symlog.Logger;

public class TurnOnUnknownSourcesDialog extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.turn_on_unknown_source_dialog);

        ((Button) findViewById(R.id.go_settings)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_settings:
                try {
                    String settingsAction = null;
                    // API level 14 and later open the security settings screen; older versions
                    // open the application settings screen.
                    if (Build.VERSION.SDK_INT >= 14) {
                        settingsAction = Settings.ACTION_SECURITY_SETTINGS;
                    } else {
                        settingsAction = Settings.ACTION_APPLICATION_SETTINGS;
                    }
                    Intent settings_intent = new Intent(settingsAction);
                    startActivity(settings_intent);
                } catch (ActivityNotFoundException e) {
                    Logger.warn("TurnOnUnknownSources",
                            "onClick : no activity found to handle settings activity action");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("TurnOnUnknownSources",
                "Verifying if install from unknown sources is enabled and NMS apk is available");
        // Both conditions must hold; if either fails, the dialog stays up and the check runs again
        // on the next resume.
        if (UnknownSourcesHelper.isUnknownSourcesEnabled(getApplicationContext())
                && UnknownSourcesHelper.isNmsApkAvailable(getApplicationContext())) {
            Logger.debug("TurnOnUnknownSources", "Installing NMS apk");
            UnknownSourcesHelper.installNmsApk(getApplicationContext());
            finish();
        }
    }

}
