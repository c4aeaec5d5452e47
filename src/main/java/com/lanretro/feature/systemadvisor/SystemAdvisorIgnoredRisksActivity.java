/*
 * Hosts the ignored-risks fragment in its container. The fragment is added only when
 * savedInstanceState is null; after recreation the fragment manager restores the existing one, so
 * the fragment is never stacked twice.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Bundle;

import com.lanretro.featurelib.FeatureActivity;

public class SystemAdvisorIgnoredRisksActivity extends FeatureActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ignored_risks);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.ignored_risks_container, new SystemAdvisorIgnoredRisksFragment())
                    .commit();
        }
    }
}
