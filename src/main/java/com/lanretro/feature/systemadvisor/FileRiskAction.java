package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * A risky file: the security settings.
 */
final class FileRiskAction extends ActionExecutorImpl {
    final Risk risk;

    FileRiskAction(Risk risk) {
        this.risk = risk;
    }

    @Override
    final Intent createIntent(Context context) {
        return new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
    }
}
