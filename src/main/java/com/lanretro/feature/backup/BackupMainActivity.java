/*
 * Hosts the backup screen by setting the activity layout and placing a BackupMainFragment in the
 * fragment container.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;

import com.lanretro.featurelib.FeatureActivity;

/**
 * BackupMainActivity
 */
public class BackupMainActivity extends FeatureActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityBackupMain);
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                                       .replace(IdRes.fragmentContainer, new BackupMainFragment())
                                       .commit();
        }
    }
}
