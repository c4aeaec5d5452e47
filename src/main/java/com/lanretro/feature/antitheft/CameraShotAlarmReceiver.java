/*
 * Starts a camera shot each time its broadcast arrives, using the CameraShot that
 * AntiTheftServices returns for the context; the intent's contents are not read.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CameraShotAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        AntiTheftServices instance = AntiTheftServices.getInstance();
        CameraShot cs = instance.getCameraShot(context);
        cs.startShot();
    }
}
