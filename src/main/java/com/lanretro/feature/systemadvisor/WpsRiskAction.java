package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * The Wi-Fi protocol flaw (KRACK): what it is and how to fix it.
 */
final class WpsRiskAction extends ActionExecutorImpl {

    @Override
    final Intent createIntent(Context context) {
        return new Intent(context, KrackDetailActivity.class);
    }
}
