/*
 * Bound service that hands clients a Messenger; messages they send are processed by
 * LicenseMessageHandler.
 */
package com.lanretro.feature.psl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

public class LicenseService extends Service {

    private final Messenger messenger = new Messenger(new LicenseMessageHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

}
