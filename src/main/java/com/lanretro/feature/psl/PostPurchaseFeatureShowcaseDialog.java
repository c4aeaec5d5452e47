/*
 * Shows a title-less dialog-style screen whose title and intro text depend on the "cc_action"
 * intent extra, then fills its content area with a FeatureShowcaseFragment. The extra is compared
 * with the string forms of the purchase and premium-trial actions, and a missing or unmatched
 * value closes the screen at once.
 */
package com.lanretro.feature.psl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class PostPurchaseFeatureShowcaseDialog extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.feature_showcase_dialog);

        final Button okButton = (Button)findViewById(R.id.feature_showcase_btn_ok);
        okButton.setOnClickListener(new ShowcaseOkListener(this));

        final Intent intent = getIntent();
        final String actionKey = intent.getStringExtra("cc_action");

        // The OK listener is already attached, but the screen finishes here without setting any
        // text or adding the fragment.
        if (TextUtils.isEmpty(actionKey)) {
            finish();
            return;
        }

        final TextView titleView = (TextView) findViewById(R.id.feature_showcase_title);
        final TextView introView = (TextView) findViewById(R.id.feature_showcase_intro);

        // The comparison is exact and case-sensitive against the enum constant's toString().
        if (TextUtils.equals(actionKey, DashboardMessagesHandler$DashboardAction.PURCHASE.toString())) {
            titleView.setText(R.string.feature_showcase_purchase_complete);
            introView.setText(R.string.feature_showcase_purchase_premium);
        } else if (TextUtils.equals(actionKey, CloudConnectClient.CCAction.GETPREMIUMTRIAL.toString())) {
            titleView.setText(R.string.feature_showcase_trial_started);
            introView.setText(R.string.feature_showcase_trial_intro);
        } else {
            // Unknown actions finish the screen, so no fragment is added.
            finish();
            return;
        }

        // replace() swaps out anything already in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.feature_showcase_content, Fragment.instantiate(this,
                        FeatureShowcaseFragment.class.getName()))
                .commit();
    }
}
