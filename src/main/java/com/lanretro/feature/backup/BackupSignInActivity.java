/*
 * Runs the sign-in step for contacts backup. Clicks on its one button go to SignInClickListener. A
 * SignInPresenter is created in onCreate and told of each resume. The protected methods open the
 * backup screen, record a feature-tracking event and toggle the button.
 */
package com.lanretro.feature.backup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.analytics.Analytics.TrackerName;

public class BackupSignInActivity extends FeatureActivity {

    Button signInButton;

    SignInPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.backup_login_activity);

        signInButton = (Button) findViewById(ViewIds.bu_sign_in);
        signInButton.setOnClickListener(new SignInClickListener(this));

        presenter = createPresenter();
    }

    /**
     * Overridable factory; onCreate stores whatever it returns.
     */
    protected SignInPresenter createPresenter(){
        return new SignInPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();

        Analytics.getInstance().sendScreenView(TrackerName.APP_TRACKER,
                "Contacts Backup Sign In");
    }

    protected void openBackupActivity() {
        Intent intentBackup = new Intent(this, BackupActivity.class);
        startActivity(intentBackup);

        // finish removes this screen from the back stack, so Back from the backup screen does not
        // return to sign-in.
        finish();
    }

    protected void trackBackupFeature() {
        // Records the BackupFeature event, passing null as the first argument.
        new AppContextProvider().getFeatureTracker().track(null, "BackupFeature");
    }

    protected void setSignInEnabled(boolean enabled){
        signInButton.setEnabled(enabled);
    }
}
