/*
 * Listens for the call blocking UI refresh broadcast and asks the entry fragment's presenter to
 * recompute its status line.
 */
package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UiRefreshReceiver extends BroadcastReceiver {
    final DeviceSecurityCallBlockingEntryFragment fragment;
    UiRefreshReceiver(DeviceSecurityCallBlockingEntryFragment fragment) {
           this.fragment = fragment;
       }

    @Override
    public void onReceive(Context context, Intent intent) {
           // Once the fragment's refreshReceiver field is null, incoming broadcasts are ignored.
           if (this.fragment.refreshReceiver == null) {
               return;
           }

           if (this.fragment.refreshReceiver != null
                   && "intent.action.CALL_BLOCKING_UI_REFRESH".equals(intent.getAction())
                   && this.fragment.presenter != null) {
               // Runs only for the refresh action and only when a presenter exists.
               this.fragment.presenter.refreshStatus();
           }
    }
}
