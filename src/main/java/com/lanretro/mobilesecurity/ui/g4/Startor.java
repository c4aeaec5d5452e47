/*
 * Entry activity that runs a license check when it is created, applies license keys delivered by
 * activation links, and picks the next screen. When the launching intent is an activation link,
 * onResume stores and converts the key in its query, then clears the intent's data.
 * routeToNextScreen takes one path: an install-location error dialog, the EULA screen, a
 * LiveUpdate progress screen, a regional warning, or the splash screen. The launching intent's
 * extras and data are forwarded on every path that starts a screen.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateManager;
import com.lanretro.mobilesecurity.common.AppFeatureGate;
import com.lanretro.mobilesecurity.liveupdate.LiveUpdateProgressDialog;
import com.lanretro.mobilesecurity.ui.notification.GenericNotification;
import com.lanretro.mobilesecurity.ui.notification.NotifyHelper;
import com.lanretro.symlog.Logger;
import com.lanretro.util.BridgeHeaderUtils;

public class Startor extends AppCompatActivity {

    private static boolean sInstallErrorShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        new LicenseCheckTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("Startor", "onResume(): intent=" + getIntent());
        // Checked on every resume. convertLicense clears the intent's data after a successful
        // conversion, so later resumes with the same intent no longer match here.
        if (isActivationIntent(getIntent())) {
            convertLicense();
        }
    }

    /**
     * Dialog shown when the app is installed on external storage; cancelling it, by back or by
     * touching outside, finishes the hosting activity.
     */
    static public class SDCardInstallErrorDialogFragment extends DialogFragment {
        static void showDialog(FragmentManager fm) {
            new Startor.SDCardInstallErrorDialogFragment().show(fm, "SDCardInstallErrorDialogFragment");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Strings come from the application context's resources, and each format string gets
            // the app name as its one argument.
            Resources resources = getActivity().getApplicationContext().getResources();
            return new AlertDialog.Builder(getActivity())
                    .setTitle(String.format(resources.getString(R.string.install_error_dialog_title),
                            resources.getString(R.string.app_name)))
                    .setMessage(String.format(resources.getString(R.string.install_error_dialog_text),
                            resources.getString(R.string.app_name)))
                    .setPositiveButton(getString(R.string.ok), new FinishOnClickListener(this))
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            getActivity().finish();
        }
    }

    // Decides which screen to open next.
    final void routeToNextScreen() {
        // Bitwise test of the install-location flag: the masked flags equal the flag only when its
        // bit is set. An install on shared storage therefore takes this branch before any EULA
        // check.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) ==
                ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
            SDCardInstallErrorDialogFragment.showDialog(getSupportFragmentManager());
        } else if (!EulaHelper.isEulaAccepted(getApplicationContext())) {
            // The extras and activation data are forwarded to the EULA screen so no launch
            // parameter is lost when this activity finishes.
            Intent eulaIntent = new Intent(getApplicationContext(), EulaAgreementActivity.class);
            // copy all the extras
            eulaIntent.putExtras(getIntent());
            // Put the data back into the new intent too, in case we came here because
            // of an activation deep link.
            if (getIntent() != null) {
                eulaIntent.setData(getIntent().getData());
            }
            startActivity(eulaIntent);
            finish();
        }
        else {
            // Dismiss EULA Agreement required notification
            GenericNotification gn = new GenericNotification();
            // A fresh GenericNotification is enough here, because dismissal only uses its tag and
            // id.
            NotifyHelper notifyHelper = new NotifyHelper(this);
            notifyHelper.dismissNotification(gn);
            // finish() only marks the activity for closing; the code below still runs and starts
            // the next screen.
            finish();

            // go on to the next screen only if LiveUpdate was not started
            if (launchLiveUpdateIfNeeded() == false) {
                // if we got here (or back here), sail on into SplashScreenActivity
                Intent sail = new Intent();
                // Copying extras and data from the launching intent carries activation data on to
                // the next screen.
                if (getIntent() != null) {
                    sail.putExtras(getIntent());
                    sail.setData(getIntent().getData());
                }
                if (AppFeatureGate.isKoreaVersion(this)) {
                    if (KoreaHelper.isWarningAccepted(getApplicationContext()) == false) {
                        // need to show them the Korea warning dialog first

                        sail.setClass(getApplicationContext(), KoreaWarningDialogActivity.class);
                        // CLEAR_TOP with SINGLE_TOP makes an existing instance of the target in
                        // the task receive the intent instead of a new one being stacked.
                        sail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(sail);
                        // Returning here keeps the splash screen from starting in the same pass.
                        return;
                    }
                }
                sail.setClass(getApplicationContext(), SplashScreenActivity.class);
                sail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(sail);
            }
        }
    }

    // Return true if we are going to start LiveUpdate.
    // Also launch LiveUpdate dialog if needed.
    private boolean launchLiveUpdateIfNeeded() {
        boolean anchored = false;
        // The launching intent itself is retargeted and started, so every extra it carries reaches
        // the progress dialog. It returns true only when the launch asked for LiveUpdate and an
        // update is pending; otherwise the caller goes on to the splash screen.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("com.lanretro.mobilesecurity.extra" +
                        ".LAUNCH_LIVEUPDATE_FOR_FLU", false)) {
            if (ForcedLayoutUpdateManager.getInstance().isUpdatePending()) {
                intent.setClass(getApplicationContext(), LiveUpdateProgressDialog.class);
                startActivity(intent);
                anchored = true;
            }
        }
        return anchored;
    }

    // Stores a pending key, if there is one, and then clears it.
    final void transferLicense() {
        // The pending key is cleared whenever one is flagged, even when it is empty and nothing is
        // stored.
        if (BridgeHeaderUtils.hasPendingKey(this)) {
            String key = BridgeHeaderUtils.getPendingKey(this);
            if (!TextUtils.isEmpty(key)) {
                BridgeHeaderUtils.storeKey(this, key);
            }
            BridgeHeaderUtils.clearPendingKey(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    public static boolean isActivationIntent(Intent intent) {
        return intent != null && intent.getData() != null &&
                TextUtils.equals(intent.getData().getScheme(), "nortonmobilesecurity") &&
                (TextUtils.equals(intent.getData().getHost(), "activate") ||
                        TextUtils.equals(intent.getData().getHost(), "activatev2"));
    }

    private void convertLicense() {
        Logger.debug("Startor", "start license convert");
        String cckey = getIntent().getData().getQuery();
        if (TextUtils.isEmpty(cckey)) {
            Logger.error("Startor", "Didn't receive CCKey, should not be happened");
        } else {
            BridgeHeaderUtils.storeKey(this, cckey);
            Logger.debug("Startor", "receive cckey from activate intent");
            BridgeHeaderUtils.convertLicense(this, cckey);
            // prevent convert the same key in the future
            getIntent().setData(null);
        }
    }
}
