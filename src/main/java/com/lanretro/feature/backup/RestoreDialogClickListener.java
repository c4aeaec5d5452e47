/*
 * Starts the restore through the fragment when the restore dialog's button is clicked.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;

import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;

final class RestoreDialogClickListener implements DialogInterface.OnClickListener {
    final RestoreDialogFragment fragment;

    RestoreDialogClickListener(RestoreDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsProvider
            .getInstance();
        this.fragment.restore();
    }
}
