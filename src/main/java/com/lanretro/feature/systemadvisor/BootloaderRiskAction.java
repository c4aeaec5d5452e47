package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * A rooted device: the steps to undo it.
 */
final class BootloaderRiskAction extends ActionExecutorImpl {

    @Override
    final Intent createIntent(Context context) {
        return new Intent(context, RootedDeviceDetailActivity.class);
    }
}
