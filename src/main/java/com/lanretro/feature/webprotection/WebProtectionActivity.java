package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.os.Bundle;

import com.lanretro.featurelib.FeatureActivity;

/**
 * Screen of web protection: shows WebProtectionMainUIFragment. Coming back from the accessibility
 * settings ("ACTION_FROM_SETTINGS") ends the accessibility setup that was started.
 */
public class WebProtectionActivity extends FeatureActivity {

    private static final String FRAGMENT_TAG = "WebProtectionMainUIFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringIds.title);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WebProtectionMainUIFragment(), FRAGMENT_TAG)
                    .commit();
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null && "ACTION_FROM_SETTINGS".equals(intent.getAction())) {
            AccessibilitySetup.finishAccessibilitySetup();
        }
    }
}
