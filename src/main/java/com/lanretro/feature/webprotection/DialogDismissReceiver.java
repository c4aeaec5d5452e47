package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This class resets the last blocked url when malicious page warning
 * dialog is dismissed or killed from screen.
 */
final class DialogDismissReceiver extends BroadcastReceiver {

    final AccessibilityListener listener;

    DialogDismissReceiver(AccessibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the dismiss action clears the last blocked url, so the same url can be blocked
        // again once the dialog is gone.
        if ("intent.action.INTENT_WARNING_DIALOG_DISMISS".equals(intent.getAction())) {
            listener.mLastUrl = null;
            // The receiver unregisters itself after one dismiss, and it is registered again only
            // when another malicious url is blocked.
            listener.unregisterOnDialogDismissReceiver();
        }
    }
}
