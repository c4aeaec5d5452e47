package com.lanretro.feature.webprotection;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

/**
 * Shows the warning for a blocked site. The intent extras name the warning fragment
 * ("class_name": WarningExternalBrowserFragment or WarningInAppBrowserFragment, by simple or full
 * name) and carry what it shows ("package_name", "activity_name", "blocked_url", "timestamp",
 * "details_url"); they are handed to the fragment as its arguments.
 */
public class WarningActivity extends FragmentActivity {

    private static final String TAG = "WarningActivity";
    private static final String FRAGMENT_TAG = "warning";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        String className = extras != null ? extras.getString("class_name") : null;
        if (TextUtils.isEmpty(className)) {
            SymLogger.error(TAG, "No warning fragment given.");
            finish();
            return;
        }
        if (className.indexOf('.') < 0) {
            className = getClass().getPackage().getName() + "." + className;
        }
        Fragment fragment;
        try {
            fragment = Fragment.instantiate(this, className, extras);
        } catch (Fragment.InstantiationException e) {
            SymLogger.error(TAG, "Cannot create warning fragment " + className);
            finish();
            return;
        }
        if (!(fragment instanceof DialogFragment)) {
            finish();
            return;
        }
        ((DialogFragment) fragment).show(getSupportFragmentManager(), FRAGMENT_TAG);
    }
}
