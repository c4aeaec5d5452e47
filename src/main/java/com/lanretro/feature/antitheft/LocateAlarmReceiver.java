package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
 * LocateAlarmReceiver is triggered by the alarm set to dispatch continuous Locate command.
 * When AntiTheft is created, this receiver sends out a Locate command and records
 * the time of a successful dispatch.
 */
public class LocateAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Bail out if AntiTheft isn't created
        AntiTheftFeature feature = AntiTheftServices.getInstance().getFeature(context);
        // No locate is sent, and no time is recorded, unless the feature exists and has been
        // created.
        if (feature == null || !feature.isCreated())
        {
            return;
        }

        SymLogger.debug("LocateAlarmReceiver", "Locate alarm received, send locate command");
        // Send out an anti-theft location
        Command command = new Command();
        command.setCommandType(Command.CommandType.LOCATE);
        boolean result = AntiTheftServices.getInstance().getController(context).execute(command);

        // The last locate time moves forward only when the controller accepts the command.
        if (result == true)
        {
            RemoteWipePrefs.setLastLocateTime(context, System.currentTimeMillis());
        }
    }
}
