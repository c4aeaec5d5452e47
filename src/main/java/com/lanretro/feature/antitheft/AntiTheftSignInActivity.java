/*
 * A sign-in screen whose button asks the anti-theft controller to sign in. A local receiver for
 * UI-change and device-bind-failure broadcasts is registered in onCreate and unregistered in
 * onDestroy, so it covers the whole activity lifetime. A progress dialog is built lazily by
 * showProgress and dropped by hideProgress, which onStop also calls so no dialog outlives a
 * visible screen.
 */
package com.lanretro.feature.antitheft;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;

public class AntiTheftSignInActivity extends FeatureActivity implements View.OnClickListener {

    /**
     * Built with this activity; cleared only after unregistering in onDestroy, so no broadcast
     * reaches it afterwards.
     */
    BroadcastReceiver statusReceiver = new SignInStatusReceiver(this);
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.fragment_app_antitheft_inactive);
        ((Button) this.findViewById(IdRes.anti_theft_sign_in_button)).setOnClickListener(this);
        IntentFilter filter = new IntentFilter("antitheft.intent.action.UI_SHOULD_CHANGE");
        filter.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
    }

    @Override
    public void onClick(View view) {
        AntiTheftServices.getInstance().getController(this).signIn(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Anti Theft Sign In");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        statusReceiver = null;
    }

    /**
     * Reuses the dialog if it still exists; it is indeterminate and not cancelled by touches
     * outside it.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(StringRes.loading_process));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Dismissing and dropping the dialog makes the next showProgress build a fresh one, and a
     * second call does nothing.
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
