package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanretro.feature.callblocking.dialog.ProgressDialogFragment;

import java.lang.ref.WeakReference;

/**
 * This class represents the handler for the contacts block progress.
 *
 * It's used to dismiss the progress dialog.
 */
final class DismissProgressHandler extends Handler {

    /**
     * Weak so that a pending message doesn't keep a destroyed activity alive; a collected activity
     * makes handleMessage do nothing.
     */
    private WeakReference<FragmentActivity> activityRef;

    DismissProgressHandler(@NonNull final FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Dismisses the progress dialog if it is showing.
     * @param message notification
     */
    @Override
    public final void handleMessage(final Message message) {
        FragmentActivity activity = activityRef.get();

        if (activity == null) {
            return;
        }
        // This tag must match the one used when the dialog is shown in
        // BlockContactsLoaderCallbacks.
        Fragment dialogFragment = activity.getSupportFragmentManager()
                .findFragmentByTag("progress_dialog_tag");
        if (dialogFragment != null) {
            ProgressDialogFragment progressDialogFragment =
                    (ProgressDialogFragment) dialogFragment;
            progressDialogFragment.dismiss();
        }
    }
}
