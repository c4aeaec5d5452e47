/*
 * Shows a title-less warning that device admin is disabled, with the product name put into the
 * message. The enable button starts ActivationFlow's silent device-admin request with the
 * application context. Either button closes the screen.
 */
package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DeviceAdminDisabledWarningDialog extends Activity
        implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every release except API level 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AntiTheftLayouts.device_admin_disabled_warning_dialog);

        ((TextView)findViewById(AntiTheftIds.device_admin_disabled_message)).setText(getString(AntiTheftStrings.device_admin_disabled_warning,
                getString(AntiTheftStrings.product_name)));

        findViewById(AntiTheftIds.device_admin_disabled_enable_button).setOnClickListener(this);
        findViewById(AntiTheftIds.device_admin_disabled_close_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == AntiTheftIds.device_admin_disabled_enable_button)
        {
            new ActivationFlow(getApplicationContext()).requestDeviceAdminSilently();
        }
        // Runs for both buttons, so the screen also closes right after the enable request.
        finish();
    }
}
