/*
 * Hosts the permission flow: reads the requested permissions from the launching intent, picks the
 * fragment that handles the first one, and reports the outcome through finishWithResult as
 * RESULT_OK or RESULT_CANCELED.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;

public class PermissionRationaleActivity extends FeatureActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(bundle);
        setContentView(Layouts.activity_permission_rationale);
        Bundle extras = getIntent().getExtras();
        // The intent extras must carry a non-empty pa_permissions array; only its first entry
        // chooses the fragment.
        String permission = extras.getStringArray("pa_permissions")[0];
        boolean outsideApp = true;
        char c = 65535;
        int hashCode = permission.hashCode();
        if (hashCode != -784330217) {
            if (hashCode != 1412417858) {
                if (hashCode == 1777263169 && permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
                    c = 1;
                }
            } else if (permission.equals("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
                c = 0;
            }
        } else if (permission.equals("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            c = 2;
        }
        // Cases 0 to 2 keep outsideApp true; any other permission, or no match (65535), selects
        // the in-app fragment.
        switch (c) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                outsideApp = false;
                break;
        }
        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another here would stack a second one.
        if (bundle != null) {
            return;
        }
        // These permissions are granted in system settings, not through the runtime permission dialog
        Fragment fragment = outsideApp ? new OutsideAppPermissionFragment() : new InAppPermissionFragment();
        // The whole extras bundle becomes the fragment's arguments, from which the fragment and
        // its rationale dialog read their keys.
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(Ids.permission_fragment_container, fragment).commitAllowingStateLoss();
    }

    public final void finishWithResult(boolean granted) {
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }
}
