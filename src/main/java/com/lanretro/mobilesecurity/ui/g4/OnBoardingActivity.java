/*
 * Runs the first-time setup flow behind a progress animation. onCreate reads the stored key,
 * registers a local receiver for the flow-finish broadcast and then starts the flow. The
 * package-private methods handle the outcome: they show an error or retry dialog, record timing
 * analytics and end with finishOnBoarding. Retrying restarts the flow with the same key and a new
 * start time.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.symlog.Logger;
import com.lanretro.ui.view.CircularProgressView;
import com.lanretro.util.BridgeHeaderUtils;

import java.util.HashMap;
import java.util.Map;

public class OnBoardingActivity extends Activity {

    private static final String TAG = "OnBoardingActivity";

    /**
     * Each beginSetup resets startTimeMillis. elapsedTime is package-private, is not assigned in
     * this class, and is the timing value that trackResult sends.
     */
    long startTimeMillis = 0;
    long elapsedTime = 0;

    BroadcastReceiver finishReceiver;

    private String ccKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "enter onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        initProgressView();

        ccKey = BridgeHeaderUtils.getCcKey(this);
        Logger.debug(TAG, "onCreate(): mCcKey=" + ccKey);
        // The receiver is registered before the flow starts, so a finish broadcast sent once setup
        // is under way has a listener.
        registerFinishReceiver();
        beginSetup();
    }

    private void initProgressView() {
        CircularProgressView view = (CircularProgressView) findViewById(R.id.progress_view);
        view.setDotMatrixVisibility(true);
        view.setDashedCircleVisibility(true);
        view.setStatusVisibility(true);
        view.setStatusText(getResources().getString(R.string.dashboard_setting_up));
        view.setIsCenter(true);
        view.setStatusColor(ContextCompat.getColor(getBaseContext(), R.color.grey11));
        view.setStatusFont(Typeface.create("sans-serif-light", Typeface.NORMAL));
        view.setPercentageNumberVisibility(false);
        view.setPercentageNumber(0);
        view.setPercentageNumberFont(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        view.setPercentageSymbolVisibility(false);
        view.setPercentageSymbolFont(Typeface.create("sans-serif", Typeface.NORMAL));
        view.start();
    }

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "enter onDestroy()");
        super.onDestroy();
        // LocalBroadcastManager.getInstance returns one shared instance, so unregistering through
        // the activity matches the registration made through the application context.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        finishReceiver = null;
    }

    /**
     * Records the start time, tells BridgeHeaderUtils that setup has started, then starts the
     * onboarding flow with the key read in onCreate. The retry button calls it again.
     */
    final void beginSetup() {
        startTimeMillis = System.currentTimeMillis();
        BridgeHeaderUtils.onSetupStarted(this);
        AppContextProvider factory = new AppContextProvider();
        factory.getOnBoardingFlow().start(ccKey);
    }

    /**
     * The stored key is blanked on both paths. With showPsl true, setup is marked finished and
     * MainActivity is started with CLEAR_TOP and NEW_TASK; with false nothing else is opened. The
     * activity finishes in either case.
     */
    final void finishOnBoarding(boolean showPsl) {
        //clean ccKey
        BridgeHeaderUtils.setCcKey(this, "");
        if (showPsl) {
            BridgeHeaderUtils.onSetupFinished(this);
            Intent homeActivity = new Intent(this, MainActivity.class);
            homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeActivity);
        }
        finish();
    }

    /**
     * Sends one timing hit labelled "Success" or "Failure" with three custom dimensions: 1 is the
     * tracking dimension, 2 the URL and 3 the HTTP code as text. For example, a failed call with
     * code 500 sends "Failure" and "500".
     */
    final void trackResult(boolean success, int httpCode, String url) {
        String result = success ? "Success" : "Failure";
        Map<Integer, String> dimensions = new HashMap<Integer, String>();
        dimensions.put(1, String.valueOf(BridgeHeaderUtils.getTrackingDimension(this)));
        dimensions.put(2, url);
        dimensions.put(3, String.valueOf(httpCode));
        Analytics.getInstance().sendTimingWithDimensions(
                Analytics.TrackerName.APP_TRACKER, "On Boarding",
                elapsedTime, result, "", dimensions);
    }

    private void registerFinishReceiver() {
        finishReceiver = new CcFlowFinishReceiver(this);

        Logger.debug(TAG, "Register OnBoarding finish receiver");
        IntentFilter finishFilter = new IntentFilter("psl.intent.action.CC_FLOW_FINISH");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver, finishFilter);
    }

    /**
     * Both ways out count as a failed result but still go on to the main screen. Back triggers the
     * cancel listener. The OK button dismisses the dialog instead, which does not call the cancel
     * listener, so the result is tracked once on either path. Touching outside does not close the
     * dialog.
     */
    final void showSslErrorDialog(final int httpCode, final String url) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_ssl_error, null, false);
        final Dialog d = new Dialog(this, R.style.G4NortonDialogTheme);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        d.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                trackResult(false, httpCode, url);
                finishOnBoarding(true);
            }
        });
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
                finishOnBoarding(true);
                trackResult(false, httpCode, url);
            }
        });
        d.setContentView(v);
        d.show();
    }

    /**
     * Follows the same dialog rules as the SSL error dialog. Giving up with Back or Cancel tracks
     * a failure and closes without opening the main screen. Retry only dismisses and calls
     * beginSetup again, tracking nothing and resetting the start time.
     */
    final void showRetryDialog(int statusCode, String url) {
        // The parameters are copied into final locals so the anonymous listeners below can capture
        // them.
        final int httpStatusCode = statusCode;
        final String requestedUrl = url;
        Context context = this;
        View v = LayoutInflater.from(context).inflate(R.layout.norton_alert_dialog, null, false);

        final Dialog d = new Dialog(context, R.style.G4NortonDialogTheme);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        d.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                trackResult(false, httpStatusCode, requestedUrl);
                finishOnBoarding(false);
            }
        });
        ImageView icon = (ImageView) v.findViewById(R.id.alert_dialog_icon);
        icon.setVisibility(ImageView.VISIBLE);
        icon.setImageResource(R.drawable.ic_dialog_alert);
        TextView title = (TextView) v.findViewById(R.id.alert_dialog_title);
        title.setText(R.string.auto_scan_error);
        TextView msg = (TextView) v.findViewById(R.id.alert_dialog_message);
        msg.setText(R.string.http_error);

        Button cancel = (Button) v.findViewById(R.id.alert_dialog_button_cancel);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                trackResult(false, httpStatusCode, requestedUrl);
                d.dismiss();

                finishOnBoarding(false);
            }
        });
        Button ok = (Button) v.findViewById(R.id.alert_dialog_button_ok);
        ok.setText(R.string.retry);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                beginSetup();
            }
        });
        d.setContentView(v);
        d.show();
    }
}
