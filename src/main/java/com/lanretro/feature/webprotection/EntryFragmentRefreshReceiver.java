/*
 * Refreshes the entry fragment's view on the UI-refresh action, but only while the fragment's
 * refreshReceiver field is non-null, so a delivery after that field is cleared does nothing.
 */
package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

final class EntryFragmentRefreshReceiver extends BroadcastReceiver {
    EntryFragmentRefreshReceiver(WebProtectionEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        if (fragment.refreshReceiver != null) {
            String exposedIntent = "intent.action.WEB_PROTECTION_UI_REFRESH";
            if (exposedIntent.equals(intent.getAction())) {
                fragment.refreshView();
            }
        }
    }

    private final WebProtectionEntryFragment fragment;
}
