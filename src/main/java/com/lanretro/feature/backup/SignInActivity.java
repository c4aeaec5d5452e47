/*
 * Hosts the backup sign-in screen and adds BackupSignInFragment only on first creation, because
 * after recreation the fragment manager restores the existing fragment itself.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;

import com.lanretro.featurelib.FeatureActivity;

public class SignInActivity extends FeatureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.activitySignIn);

        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes2.fragmentContainer, new BackupSignInFragment())
                    .commit();
        }
    }
}
