/*
 * Forwards every broadcast it receives, whatever its action, to the fragment's onLicenseChanged;
 * the filter used at registration decides which broadcasts arrive.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LicenseChangeReceiver extends BroadcastReceiver {
    final LicenseChangeFragment fragment;

    LicenseChangeReceiver(LicenseChangeFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.onLicenseChanged();
    }
}
