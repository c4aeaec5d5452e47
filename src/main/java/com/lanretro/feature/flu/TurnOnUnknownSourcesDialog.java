/*
 * Screen that makes sure the app may install unknown apps and then installs the pending APK. If
 * the permission is already granted, onResume checks it and finishes at once. Otherwise onCreate
 * launches the permission rationale screen, and onActivityResult rechecks when that screen returns
 * OK. Both the resume path and the result path end in finish().
 */
package com.lanretro.feature.flu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

public class TurnOnUnknownSourcesDialog extends Activity
{
    /**
     * Matched in onActivityResult to recognise the result coming back from the rationale screen.
     */
    private final int requestCode = 1;

    private boolean permissionRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(FluLayouts.unknownSourcesDialog);

        // Portrait is requested on every Android version except API level 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FluFactory.getInstance();
        FluFactory.getPermissionManager();
        // If the permission is missing, the rationale screen is shown and onActivityResult
        // handles its result.
        boolean isPermissionGranted = PermissionUtils.canInstallUnknownApps((Context) this);
        if (!isPermissionGranted)
        {
            Intent intent = new Intent(getApplicationContext(), PermissionRationaleActivity.class);
            intent.putExtra("pa_title_id", getString(FluStrings.featureTitle));
            intent.putExtra("pa_description", getString(FluStrings.installPermissionDescription));
            intent.putExtra("pa_permissions", new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"});
            intent.putExtra("pa_permission_before_rationale", false);

            // Set before launching so that the onResume following onCreate does not finish this
            // activity before the result arrives. The flag is never cleared.
            permissionRequested = true;
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Skipped while the permission screen was launched; its result finishes the activity.
        if (!permissionRequested)
        {
            checkPermissionAndFinish();
        }
    }

    /**
     * check permission and finish
     */
    private void checkPermissionAndFinish()
    {
        FluFactory.getInstance();
        FluFactory.getPermissionManager();
        boolean isPermissionGranted = PermissionUtils.canInstallUnknownApps(getApplicationContext());
        // Installs only when the permission is granted and an APK is pending; the activity
        // finishes either way.
        if (isPermissionGranted)
        {
            if (FluUtils.hasPendingApk(getApplicationContext()))
            {
                FluUtils.installApk(getApplicationContext());
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other result, such as a cancel, finishes the activity without installing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK)
        {
            checkPermissionAndFinish();
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }
}
