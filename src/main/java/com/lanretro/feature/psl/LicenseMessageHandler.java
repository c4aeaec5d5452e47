package com.lanretro.feature.psl;

import android.os.Handler;
import android.os.Looper;

/**
 * Written from its caller: the handler of LicenseService's Messenger. The sources name
 * no message that a client sends it, so it handles none (Handler's default).
 */
final class LicenseMessageHandler extends Handler {

    LicenseMessageHandler() {
        super(Looper.getMainLooper());
    }
}
