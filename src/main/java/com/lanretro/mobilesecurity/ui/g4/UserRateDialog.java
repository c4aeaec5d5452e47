/*
 * Activity shown as a dialog that asks the user to rate the app and records the answer in the
 * rating preferences. Yes and No both turn rating off and cancel the app's rating reminder, and
 * Yes also opens the app's store listing. Later and Back store the current time as the last
 * reminder time and clear the due flag. Each choice sends an analytics event and then finishes the
 * activity.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.common.RatingPrefs;
import com.lanretro.symlog.Logger;

public class UserRateDialog extends Activity implements View.OnClickListener {
    private Analytics analytics = Analytics.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_rate_guide_dialog);
        Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER,
                "User Rating Dialog");
        findViewById(R.id.rate_yes).setOnClickListener(this);
        findViewById(R.id.rate_no).setOnClickListener(this);
        findViewById(R.id.rate_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rate_yes:
                //Open google play store
                analytics.sendEvent(Analytics.TrackerName.APP_TRACKER,
                        "User Rating Dialog",
                        "Click Yes");
                RatingPrefs.setRatingEnabled(this, false);
                ((NmsApp) getApplication()).cancelRatingReminder();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market: scheme opens the store app directly; without the store package the
                // web listing URL is used, so a browser can handle it. Both URLs end with this
                // app's package name.
                if (isMarketInstalled(getApplicationContext())) {
                    intent.setData(Uri.parse("market://details?id=" +
                            getPackageName()));
                } else {
                    intent.setData(Uri.parse("http://market.android.com" +
                            "/details?id=" + getPackageName()));
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.debug("UserRateDialog", "Activity not found.");
                }
                break;
            case R.id.rate_no:
                //Never remind again
                RatingPrefs.setRatingEnabled(this, false);
                ((NmsApp) getApplication()).cancelRatingReminder();
                analytics.sendEvent(Analytics.TrackerName.APP_TRACKER,
                        "User Rating Dialog",
                        "Click No");
                break;
            case R.id.rate_later:
                // Unlike Yes and No, rating stays enabled and the reminder is not cancelled; only
                // the last-remind time and the due flag change.
                long now = System.currentTimeMillis();
                RatingPrefs.setLastRemindTime(this, now);
                RatingPrefs.setRemindDue(this, false);
                analytics.sendEvent(Analytics.TrackerName.APP_TRACKER,
                        "User Rating Dialog",
                        "Click Later");
                break;
        }
        // Reached after every click, whichever button was pressed.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is handled like Later, with its own analytics label.
        long now = System.currentTimeMillis();
        RatingPrefs.setLastRemindTime(this, now);
        RatingPrefs.setRemindDue(this, false);
        analytics.sendEvent(Analytics.TrackerName.APP_TRACKER,
                "User Rating Dialog",
                "Back Button Pressed");
        finish();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the store package is absent, and that is
     * turned into false; flags 0 asks for no extra package details.
     */
    private boolean isMarketInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        boolean installed = false;
        try {
            manager.getPackageInfo("com.android.vending", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e1) {
            installed = false;
        }
        return installed;

    }

}
