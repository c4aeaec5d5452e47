/*
 * Shows a setup screen asking the user to turn on the app's accessibility service for web
 * protection. onCreate labels the enable button with the service name, and a click reaches
 * launchAccessibilitySettings. That method builds a one-shot PendingIntent back to this activity,
 * hands it to AccessibilitySetup.startAccessibilitySetup, and shows a toast for either outcome.
 * onResume closes the screen once the service is enabled for this package, so coming back from the
 * settings after enabling it ends the setup. On extra-large screens the toast text is enlarged
 * before it is shown.
 */
package com.lanretro.feature.webprotection;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;

public class AccessibilityServiceSetupActivity extends FeatureActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_protection_setup);

        final Button enableBtn = (Button) findViewById(R.id.btn_turn_on_webprotection_accessibility_service);
        // The label is the web_protection_accessibility format string with the service label
        // inserted into it.
        if (enableBtn != null) {
            enableBtn.setText(getString(R.string.web_protection_accessibility,
                    getString(R.string.accessibility_service_label)));
        }

        enableBtn.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so returning from the system settings
        // with the service now on finishes this screen.
        if (AccessibilityHelper.isAccessibilityServiceEnabled(getApplicationContext(),
                getApplicationContext().getPackageName())) {
            finish();
        }

        // The screen view is reported on each resume, including one that has just called finish().
        Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER,
                "Web Protection Accessibility Setup");
    }

    @Override
    public void onClick(View v) {
        // Only the enable button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.btn_turn_on_webprotection_accessibility_service) {
            launchAccessibilitySettings();
        }
    }

    /**
     * Launches Accessibility Settings Screen.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void launchAccessibilitySettings() {
        // The intent targets this same activity. NEW_TASK with CLEAR_TOP brings an existing
        // instance to the top instead of stacking a new one, and TASK_ON_HOME puts the home screen
        // behind the task, so Back leaves to home.
        final Intent intent = new Intent(this, AccessibilityServiceSetupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.setAction("ACTION_FROM_SETTINGS");
        // FLAG_ONE_SHOT lets the pending intent be sent only once, and request code 0 is the fixed
        // slot for it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        final Toast toast;
        // If setup cannot be started, the pending intent is cancelled so it can no longer be sent,
        // and a not-found message replaces the setup instructions.
        if (!AccessibilitySetup.startAccessibilitySetup(this, pendingIntent)) {
            pendingIntent.cancel();
            toast = Toast.makeText(this, R.string.accessibility_settings_not_found, Toast.LENGTH_LONG);
        }
        else {
            toast = Toast.makeText(this,
                    getString(R.string.accessibility_service_setup_toast,
                            getString(R.string.accessibility_service_label)), Toast.LENGTH_LONG);
        }
        // The text size has to be changed before show(), while the toast still has its default
        // view.
        adjustToastTextForTablet(this, toast);
        toast.show();
    }

    /**
     * Enlarges the text of a toast on extra-large screens.
     *
     * @param context Context used to read the resources.
     * @param toast   Toast whose text size is adjusted.
     */
    private static void adjustToastTextForTablet(Context context, Toast toast) {
        // Resolve if the phone is tablet or phone. If it is a tablet the Text size of the toast needs to be increased
        int screenLabout = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so other
        // layout flags do not affect the XLARGE comparison.
        if (screenLabout == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // This assumes the toast's default view is a LinearLayout whose first child is the
            // message TextView.
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            // getDimension returns pixels, so COMPLEX_UNIT_PX applies the value without scaling it
            // a second time.
            toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.text_size_for_tablet_toast));
        }
    }
}
