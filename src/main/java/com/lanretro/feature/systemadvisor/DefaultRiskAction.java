package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * Any other risk: the device's settings.
 */
final class DefaultRiskAction extends ActionExecutorImpl {

    @Override
    final Intent createIntent(Context context) {
        return new Intent(android.provider.Settings.ACTION_SETTINGS);
    }
}
