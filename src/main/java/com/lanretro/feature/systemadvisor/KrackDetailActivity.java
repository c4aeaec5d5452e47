/*
 * Shows the KRACK detail screen, picking a notice variant of its text for Japanese country codes.
 * On each resume it closes itself for license status 1 or 2 and binds the action button.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureActivity;

public class KrackDetailActivity extends FeatureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_krack_detail);

        TextView detailTextView = findViewById(ViewIds.krack_detail_text);

        // Japan gets a different detail text
        boolean needRegulationNotice = false;
        AdvisorServices.ensureInitialized();
        String countryCode = AdvisorServices.getCountryCode();
        // Both the three-letter and two-letter codes match, ignoring case, so "jp" or "Jpn" also
        // select the notice text.
        if ("JPN".equalsIgnoreCase(countryCode) || "JP".equalsIgnoreCase(countryCode)) {
            needRegulationNotice = true;
        }

        String detailText;
        if (needRegulationNotice) {
            detailText = getString(StringIds.krack_detail_with_notice);
        } else {
            detailText = getString(StringIds.krack_detail);
        }
        detailTextView.setText(detailText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvisorServices.ensureInitialized();
        final int state = AdvisorServices.getLicenseState(getApplicationContext()).getStatus();
        // finish() only schedules the close and the method keeps running, so the action button
        // below is still bound on a finishing activity.
        if (state == 1 || state == 2) {
            finish();
        }
        final Button actionButton = findViewById(ViewIds.krack_action_button);
        AdvisorServices.ensureInitialized();
        AdvisorServices.getKrackAction(this).bind(actionButton);
    }
}
