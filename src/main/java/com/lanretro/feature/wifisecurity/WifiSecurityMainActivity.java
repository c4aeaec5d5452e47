/*
 * Hosts the Wi-Fi security screen and chooses its first fragment: a location-permission rationale
 * or the main fragment. The main fragment gets an "arg change network" flag when the launching
 * intent carries "extra change network", which startWithNetworkChange sets. When the activity is
 * already running, onNewIntent swaps the rationale for the main fragment or passes the flag to the
 * existing main fragment. A static flag records whether an instance sits between onResume and
 * onPause.
 */
package com.lanretro.feature.wifisecurity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanretro.featurelib.FeatureActivity;

public class WifiSecurityMainActivity extends FeatureActivity {
    /**
     * Static, so shared by all instances and readable without a reference; set in onResume and
     * cleared in onPause.
     */
    public static boolean isResumed;

    public static void startWithNetworkChange(Context context) {
        final Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        intent.putExtra("extra change network", true);
        // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is brought forward and
        // gets this intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // This prevents from staring new activity each time
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wifiSecurityMain);

        // On recreation the fragment manager restores the earlier fragment, so a fragment is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            Fragment f = null;

            WifiServiceLocator.getInstance().createWifiUtils();
            final Context appContext = getBaseContext();

            // Show the location permission rationale once, unless the permission is granted
            // while device location is off.
            boolean permissionRequired = !(WifiServiceLocator.getInstance().getPermissionUtils()
                    .hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !WifiServiceLocator.getInstance().createWifiUtils().isLocationEnabled(appContext))
                    && !appContext.getSharedPreferences("preference_wifi_utils", Context.MODE_PRIVATE)
                    .contains("key_permission_rationale_shown");
            // Example: permission granted, location on and no preference key gives true, so the
            // rationale shows; once the key exists, or with permission granted and location off,
            // the main fragment is used.
            if (permissionRequired) {
                f = new WifiPermissionRationaleFragment();
            } else {
                f = new WifiSecurityMainFragment();
                final Intent intent = getIntent();
                if (intent.getBooleanExtra("extra change network", false)) {
                    final Bundle args = new Bundle();
                    args.putBoolean("arg change network", true);
                    f.setArguments(args);
                }
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, f)
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Decides by the fragment currently in the container rather than by rechecking the
        // permission.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (f instanceof WifiPermissionRationaleFragment){
            final Fragment main = new WifiSecurityMainFragment();
            if (intent.getBooleanExtra("extra change network", false)) {
                final Bundle args = new Bundle();
                args.putBoolean("arg change network", true);
                main.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, main)
                    .commit();
        } else if (f instanceof WifiSecurityMainFragment) {
            if (intent.getBooleanExtra("extra change network", false)) {
                final Bundle args = new Bundle();
                args.putBoolean("arg change network", true);
                // Only updates arguments on the fragment already shown; no new fragment is created
                // here.
                f.setArguments(args);
            }
        }
        // Makes later getIntent calls return this intent instead of the one that created the
        // activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }
}
