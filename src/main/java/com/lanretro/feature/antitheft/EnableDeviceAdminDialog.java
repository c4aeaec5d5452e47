/*
 * Activity form of the device-admin prompt. It shows the message with the product name filled in.
 * The enable button calls ActivationFlow.requestDeviceAdmin with this activity, and both buttons
 * finish the activity.
 */
package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class EnableDeviceAdminDialog extends Activity implements View.OnClickListener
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AntiTheftLayouts.enable_device_admin_dialog);

        ((TextView)findViewById(AntiTheftIds.enable_device_admin_dialog_message)).setText(getString(AntiTheftStrings.enable_device_admin_message,
                getString(AntiTheftStrings.product_name)));

        findViewById(AntiTheftIds.enable_device_admin_dialog_enable_button).setOnClickListener(this);
        findViewById(AntiTheftIds.enable_device_admin_dialog_close_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == AntiTheftIds.enable_device_admin_dialog_enable_button)
        {
            // Passes this activity both to the flow and to the request. finish() follows
            // immediately.
            new ActivationFlow(this).requestDeviceAdmin(this);
        }
        finish();
    }
}
