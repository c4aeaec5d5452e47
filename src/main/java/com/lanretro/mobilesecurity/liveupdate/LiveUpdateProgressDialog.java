/*
 * Runs an update and shows its progress in a dialog-styled activity. When roaming, onCreate first
 * asks for confirmation; otherwise it goes straight to setUpLayout. setUpLayout picks the layout
 * variant, registers a local broadcast receiver for status updates and asks the App to start the
 * chosen kind of update. updateProgress and finishWithStatus are package-private, which opens them
 * to helper classes in this package, such as the receiver and listeners created here. The receiver
 * is unregistered in onDestroy, and onStop finishes the activity so it never stays in the
 * background.
 */
package com.lanretro.mobilesecurity.liveupdate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.common.AppFeatureGate;
import com.lanretro.resources.ResDrawable;
import com.lanretro.resources.ResId;
import com.lanretro.resources.ResLayout;
import com.lanretro.resources.ResString;
import com.lanretro.resources.ResStyle;

public class LiveUpdateProgressDialog extends Activity {
    private ProgressBar progressBar;
    /**
     * Package-private and set only while registered; it is null before setUpLayout runs and after
     * unregisterStatusReceiver.
     */
    BroadcastReceiver statusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(ResLayout.liveupdate_progress_dialog);

        // When roaming, setUpLayout is not run from here; the warning's button listeners decide
        // whether to continue.
        if (AppFeatureGate.isRoaming(getApplicationContext())) {
            showRoamingWarning();
        } else {
            setUpLayout();
        }
    }

    final void setUpLayout() {
        boolean fromApkUpdate = getIntent().getBooleanExtra(
                "intent.extra.liveupdate.progress_activity_apk_update", false);
        progressBar = (ProgressBar) findViewById(ResId.liveupdate_progressBar);

        // APK-update mode shows only the downloading text, with no stop or hide buttons. Plain
        // live update mode shows the message and both buttons instead.
        if (fromApkUpdate) {
            findViewById(ResId.liveupdate_text).setVisibility(View.GONE);
            findViewById(ResId.liveupdate_button_view).setVisibility(View.GONE);
            findViewById(ResId.downloading_liveupdate_text).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResId.liveupdate_text).setVisibility(View.VISIBLE);
            findViewById(ResId.liveupdate_button_view).setVisibility(View.VISIBLE);
            findViewById(ResId.downloading_liveupdate_text).setVisibility(View.GONE);

            ((Button) findViewById(ResId.liveupdate_stop_button))
                    .setOnClickListener(new StopUpdateListener(this));
            ((Button) findViewById(ResId.liveupdate_hide_button))
                    .setOnClickListener(new HideProgressListener(this));
        }

        // Registered before the update starts, so status broadcasts sent as soon as it begins are
        // not missed.
        registerStatusReceiver();

        boolean proceed = false;

        if (fromApkUpdate) {
            // The URL extra doubles as a mode. Empty or "auto" starts an APK update and "lu"
            // starts an LU update. Any other value is treated as an address and opened through
            // openUpdateUrl, after which proceed stays false and the dialog closes.
            String liveUpdateMode = getIntent()
                    .getStringExtra("intent.extra.liveupdate.progress_activity_apk_update_url");

            if (TextUtils.isEmpty(liveUpdateMode) || TextUtils.equals("auto", liveUpdateMode)) {
                proceed = ((App) getApplicationContext()).startApkUpdate();
            } else if (TextUtils.equals("lu", liveUpdateMode)) {
                proceed = ((App) getApplicationContext()).startLuUpdate();
            } else if (!TextUtils.isEmpty(liveUpdateMode)) {
                proceed = false;

                ((App) getApplicationContext()).openUpdateUrl(liveUpdateMode);
            }
        } else {
            proceed = ((App) getApplicationContext()).startLiveUpdate(true);
        }

        // Each start method reports whether an update actually began. If none did, the dialog
        // closes at once; otherwise the bar is seeded with the App's current progress, so a
        // reopened dialog picks up where the update is.
        if (!proceed) {
            finish();
        } else {
            updateProgress(((App) getApplicationContext()).getLiveUpdateProgress());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends the dialog; a later launch rebuilds it and reads progress from
        // the App again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterStatusReceiver();
    }

    private void registerStatusReceiver() {
        statusReceiver = new DialogStatusReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.liveupdate_status");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(statusReceiver, filter);
    }

    public void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                statusReceiver);
        // Cleared so the reference does not outlive the registration.
        statusReceiver = null;
    }

    final void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    final void finishWithStatus(int state, String resultStatus) {
        showResultToast(state, resultStatus);
        finish();
    }

    /**
     * State 3 is treated as an error, and resultStatus selects the message: low battery, network
     * not available, or a generic error. Every other state shows the finished message.
     */
    private void showResultToast(int state, String resultStatus) {
        int text;
        if (3 == state) {
            switch (resultStatus) {
            case "lu.observer.status.error_battery_too_low":
                text = ResString.liveupdate_log_low_battery;
                break;
            case "lu.observer.status.error_network_not_available":
                text = ResString.liveupdate_log_network_issue;
                break;
            default:
                text = ResString.liveupdate_log_error;
                break;
            }
        } else {
            text = ResString.liveupdate_finished;
        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    private void showRoamingWarning() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,
                ResStyle.G4AppCompatAlertDialogStyle);
        dialogBuilder.setTitle("Warning")
                .setMessage(getString(ResString.liveupdate_warning_roaming_network))
                .setCancelable(false)
                .setPositiveButton(ResString.btn_yes, new RoamingConfirmListener(this))
                .setNegativeButton(ResString.btn_no, new RoamingDeclineListener(this));
        AlertDialog roamingWarning = dialogBuilder.create();
        roamingWarning.show();

        // The buttons are fetched after show(), once the dialog has created them, so their
        // backgrounds can be restyled.
        Button positive = roamingWarning.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundResource(ResDrawable.general_button_state_change);
        Button negative = roamingWarning.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setBackgroundResource(ResDrawable.general_button_state_change);
    }
}
