/*
 * On a wall-clock change, loads the stored whitelist and refreshes it, pruning the entries
 * ExpiringEntry rejects under the new time and saving the rest.
 */
package com.lanretro.feature.urlreputation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemEventListener extends BroadcastReceiver {
    private static final String TAG = "SystemEventListener";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_TIME_CHANGED: {
                new DomainWhitelist(context).refresh();
            }
        }
    }
}
