package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * Firmware and fingerprint risks: the security settings.
 */
final class DeviceSecurityRiskAction extends ActionExecutorImpl {

    @Override
    final Intent createIntent(Context context) {
        return new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
    }
}
