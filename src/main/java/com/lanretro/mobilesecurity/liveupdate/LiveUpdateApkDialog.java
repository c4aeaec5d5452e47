/*
 * Asks whether to run an update. The yes button opens LiveUpdateProgressDialog in APK-update mode,
 * the no button records a live update failure ping, and either choice closes this activity.
 */
package com.lanretro.mobilesecurity.liveupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.ping.TelemetryPing;

/**
 * Show an dialog to ask user if LiveUpdate should be executed.
 */
public class LiveUpdateApkDialog extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.liveupdate_dialog);

        findViewById(R.id.update_yes).setOnClickListener(this);
        findViewById(R.id.update_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.update_yes:
            launchProgressDialog();
            break;
        case R.id.update_no:
            TelemetryPing.recordLiveUpdateFailure(getApplicationContext());
            break;
        default:
            break;
        }
        // Runs after both cases and the default, so any click closes the dialog.
        finish();
    }

    private void launchProgressDialog() {
        Intent intent = new Intent(this, LiveUpdateProgressDialog.class);
        // No URL extra is added, so the progress dialog sees an empty mode and calls
        // startApkUpdate.
        intent.putExtra("intent.extra.liveupdate.progress_activity_apk_update", true);
        startActivity(intent);
    }
}
