package com.lanretro.feature.appadvisor;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanretro.featurelib.FeatureActivity;

/**
 * The advisor's screen for one installed app, opened from the app's notification and from the
 * privacy report: it shows the app's results fragment for the package in its extras
 * ("app_package_name", "app_name", "app_trusted", "app_id") and closes when the app is gone.
 * The fragment is named by class, as the feature library names the fragments it hosts.
 */
public class AppDetailActivity extends FeatureActivity implements AppDetailEventListener {
    static final String RESULTS_FRAGMENT = "com.lanretro.feature.appadvisor.AppResultsFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_advisor_fragment_container);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            args.putBoolean("app_on_google", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.app_advisor_fragment_container, Fragment.instantiate(this, RESULTS_FRAGMENT, args))
                    .commit();
        }
    }

    @Override
    public final void onDismiss() {
        setResult(RESULT_OK);
        finish();
    }
}
