package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * An untrusted certificate: the security settings, where the trusted credentials are.
 */
final class SslCertificateRiskAction extends ActionExecutorImpl {

    @Override
    final Intent createIntent(Context context) {
        return new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
    }
}
