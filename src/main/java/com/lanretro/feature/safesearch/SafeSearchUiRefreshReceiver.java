/*
 * Refreshes the entry fragment's status when the "intent.action.SAFE_SEARCH_UI_REFRESH" broadcast
 * arrives.
 */
package com.lanretro.feature.safesearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SafeSearchUiRefreshReceiver extends BroadcastReceiver {

    // Calling fragment
    final SafeSearchEntryFragment fragment;

    /**
     * Constructor
     *
     * @param safeSearchUISwitchFragment the element which is to be refreshed / updated
     */
    SafeSearchUiRefreshReceiver(SafeSearchEntryFragment safeSearchUISwitchFragment) {
        super();
        this.fragment = safeSearchUISwitchFragment;

    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The update runs only while the fragment still holds a non-null refreshReceiver and only
        // for the refresh action; any other broadcast is ignored.
        if (fragment.refreshReceiver != null && "intent.action.SAFE_SEARCH_UI_REFRESH".equals(intent.getAction())) {
            fragment.updateStatus();
        }
    }
}
