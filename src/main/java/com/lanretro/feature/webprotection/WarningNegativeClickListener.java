/*
 * Dismisses the warning dialog when its negative button is pressed and leaves accessibility setup
 * untouched.
 */
package com.lanretro.feature.webprotection;

import android.content.DialogInterface;

/**
 * Listener which is used to dismiss the warning dialog.
 */
final class WarningNegativeClickListener implements DialogInterface.OnClickListener {

    final WebProtectionWarningDialog dialog;

    WarningNegativeClickListener(WebProtectionWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
