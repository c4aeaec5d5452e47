package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Shown once after an upgrade. Both buttons record that the warning was seen, so isWarningShown
 * turns true even if the user picks "later".
 */
public class DeviceAdminWarningOnUpgradeDialog extends Activity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every release except API 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The theme and window feature are set before setContentView, which Android requires for
        // them to take effect.
        this.setTheme(android.R.style.Theme_Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(AntiTheftLayouts.device_admin_warning_on_upgrade_dialog);

        // Find the button that brings up device admin authorization and add listener for it
        View doItButton = findViewById(AntiTheftIds.upgrade_warning_enable_button);
        doItButton.setOnClickListener(this);

        // Find the button that only dismisses the dialog and add listener for it
        View laterButton = findViewById(AntiTheftIds.upgrade_warning_later_button);
        laterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == AntiTheftIds.upgrade_warning_enable_button)
        {
            // Mark the warning shown
            markWarningShown(true);

            // Bring-up device admin authorization dialog
            new ActivationFlow(this).requestDeviceAdmin(this);
        }
        else if (id == AntiTheftIds.upgrade_warning_later_button)
        {
            // Mark the warning shown
            markWarningShown(true);
        }
        // Always finishes, including for clicks from any other view.
        finish();
    }

    /**
     * Marks the warning as shown
     *
     * @param shown not used; the warning is always marked as shown
     */
    private void markWarningShown(boolean shown)
    {
        // The file and key here must match isWarningShown exactly, or the flag is never read back.
        String sharedPrefsFileName = "AntiTheft";
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefsFileName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        final String PREF_DEVICE_ADMIN_UPGRADE_WARNING_SHOWN = "device_admin_upgrade_warning_shown";
        editor.putBoolean(PREF_DEVICE_ADMIN_UPGRADE_WARNING_SHOWN, true);
        // Writes asynchronously, so the flag may not be on disk yet when finish runs.
        editor.apply();
    }

    static boolean isWarningShown(Context context)
    {
        String sharedPrefsFileName = "AntiTheft";
        final String PREF_DEVICE_ADMIN_UPGRADE_WARNING_SHOWN = "device_admin_upgrade_warning_shown";
        SharedPreferences sharedPrefs = context.getSharedPreferences(sharedPrefsFileName,
                Context.MODE_PRIVATE);
        // Defaults to false when the flag was never written.
        return sharedPrefs.getBoolean(PREF_DEVICE_ADMIN_UPGRADE_WARNING_SHOWN, false);
    }
}
