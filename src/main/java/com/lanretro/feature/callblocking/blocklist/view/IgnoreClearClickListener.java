/*
 * Negative-button listener for the clear-all dialog; declining clears nothing and leaves the list
 * as it is.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.content.DialogInterface;

/**
 * Dismisses clear all block list request.
 */

final class IgnoreClearClickListener implements DialogInterface.OnClickListener {
    final ClearAllClickListener handler;

    IgnoreClearClickListener(ClearAllClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
