/*
 * Shows the delayed add-number hint once the overlay settings screen has opened.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.widget.Toast;

import com.lanretro.feature.callblocking.StringIds;

final class ShowToastRunnable implements Runnable {
    final BlockListFragment fragment;

    ShowToastRunnable(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kept in the fragment's delayedToast field and resized for extra-large screens before it
        // is shown.
        fragment.delayedToast = Toast.makeText(fragment.context,
                StringIds.add_number_delayed_toast, Toast.LENGTH_LONG);
        fragment.adjustToastText(fragment.delayedToast);
        fragment.delayedToast.show();
    }
}
