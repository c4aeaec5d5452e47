/*
 * Negative-button listener for the delete dialog; declining leaves the item in place.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.content.DialogInterface;

/**
 * Dismisses delete item.
 */

final class IgnoreClickListener implements DialogInterface.OnClickListener {
    final BlockListActionHandler handler;

    IgnoreClickListener(BlockListActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
