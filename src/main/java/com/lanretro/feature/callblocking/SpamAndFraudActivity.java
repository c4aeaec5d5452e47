/*
 * Shows the spam and fraud setup screen with a toolbar up button and a setup button handled by
 * SpamFraudSetupClickListener. When the activity comes back from being stopped, as after the
 * overlay settings screen, it records a setup-complete analytics action tagged by getTrackingTag,
 * opens CallBlockingActivity and finishes itself.
 */
package com.lanretro.feature.callblocking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

public class SpamAndFraudActivity extends AppCompatActivity {

    private PermissionUtils permissionUtils = new PermissionUtils();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.spam_and_fraud_activity);
        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        final TextView setupButton = (TextView) findViewById(ViewIds.setup_button);
        setupButton.setOnClickListener(new SpamFraudSetupClickListener(this));

    }

    @Override
    public void onRestart(){
        // onRestart fires on any return from the stopped state, not only from the settings screen,
        // so leaving and reopening the app also completes the setup here.
        super.onRestart();
        CallBlockingFactory.getInstance().createAdobeAnalytics()
                .addHashtag(getTrackingTag())
                .trackAction("call blocking:spam fraud:setup complete");

        Intent intent = new Intent(this, CallBlockingActivity.class);
        startActivity(intent);

        finish();
    }

    final String getTrackingTag() {
        final Intent intent = getIntent();
        // Example: with the touch point extra set to "#Widget" the tag is "#CallBlocking
        // #SpamFraud #Widget"; without the extra it ends in "#Manual".
        return "#CallBlocking #SpamFraud " + (intent.hasExtra(
                "mobileSecuritySdk.intent.extra.TOUCH_POINT") ? intent.getStringExtra(
                "mobileSecuritySdk.intent.extra.TOUCH_POINT") : "#Manual");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button and reports the item as handled.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the system screen where the user lets call blocking show its caller warnings over
     * other apps; coming back here (onRestart) ends the setup on the call blocking screen.
     */
    final void onPermissionRequest() {
        permissionUtils.openOverlaySettings(this);
    }
}
