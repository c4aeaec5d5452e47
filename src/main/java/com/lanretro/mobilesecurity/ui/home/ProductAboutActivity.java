/*
 * About screen that fills in the app name, the device id and, when present, the user id, and
 * handles taps on three links: two open policy pages in the in-app browser through the extra
 * "url_to_open", and the third shows the open-source licence text in a dialog.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

/**
 * The activity is its own click listener, so a single onClick switches on the tapped view's id.
 */
public class ProductAboutActivity extends FeatureActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.version)).setText(App.fromContext(getApplicationContext()).getAppName());

        ((TextView) findViewById(R.id.txt_nms)).setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.icon_about_nms), null, null);

        ((TextView) findViewById(R.id.psn)).setText(AppServices.getInstance().getDeviceId());

        // The user id is shown only when it is non-empty; otherwise productinfo keeps whatever
        // text the layout gives it.
        String accountList = AppServices.getInstance().getUserId();
        if (!TextUtils.isEmpty(accountList)) {
            ((TextView) findViewById(R.id.productinfo)).setText(accountList);
        }

        // All three links share this listener, so a new link also needs its own case in onClick.
        findViewById(R.id.open_source_licenses).setOnClickListener(this);
        findViewById(R.id.open_eula).setOnClickListener(this);
        findViewById(R.id.open_privacy_notice).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.open_eula:
                // startActivity throws ActivityNotFoundException when the browser activity cannot
                // be resolved; the catch logs it and shows a long toast instead of letting the app
                // crash.
                try {
                    i = new Intent(this, InAppBrowserActivity.class);
                    i.putExtra("url_to_open", com.lanretro.mobilesecurity.onboarding.PolicyUrls.getSecurePolicyUrl(this));
                    startActivity(i);
                } catch (ActivityNotFoundException ae) {
                    SymLogger.error("ProductAboutActivity", "Unable to start activity, " + String.valueOf(ae));
                    Toast.makeText(getApplicationContext(), R.string.fail_to_launch, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.open_privacy_notice:
                try {
                    i = new Intent(this, InAppBrowserActivity.class);
                    // Same flow as the case above, with getPolicyUrl in place of
                    // getSecurePolicyUrl.
                    i.putExtra("url_to_open", com.lanretro.mobilesecurity.onboarding.PolicyUrls.getPolicyUrl(this));
                    startActivity(i);
                } catch (ActivityNotFoundException ae) {
                    SymLogger.error("ProductAboutActivity", "Unable to start activity, " + String.valueOf(ae));
                    Toast.makeText(getApplicationContext(), R.string.fail_to_launch, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.open_source_licenses:
                // The dialog is kept in no field; it is shown and closes on an outside touch or
                // through normal cancel.
                final Dialog licensesDialog = new Dialog(this, R.style.nortonSecurityDialogTheme);
                licensesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                licensesDialog.setContentView(R.layout.open_source_license_dialog);
                licensesDialog.setCanceledOnTouchOutside(true);
                licensesDialog.show();
                break;
        }
    }
}
