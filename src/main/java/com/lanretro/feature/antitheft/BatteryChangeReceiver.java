package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.lanretro.symlog.SymLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Flips between listening for battery-low and battery-okay, re-registering itself on the context
 * after each broadcast so that only one of the two actions is watched at a time.
 */
public class BatteryChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A broadcast without an action carries nothing to act on, so it is ignored.
        final String action = intent.getAction();
        if (action == null)
        {
            return;
        }

        SymLogger.debug("BatteryChangeAlarmReceiver", "Alarm of power change: " + action);
        // Battery low
        if (action.equals(Intent.ACTION_BATTERY_LOW))
        {
            // Send out an anti-theft location once a day
            SimpleDateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SharedPreferences sharedPrefs = context.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE);
            // Dates are compared as "yyyy-MM-dd" strings in the US locale, for example
            // "2020-03-07", so at most one locate is sent per calendar day. An empty stored value
            // never matches, so the first low-battery event always sends one.
            String currentDate = formatter.format(new Date());
            String dmgr_deadDate = sharedPrefs.getString("battery_dead_date", "");

            if (!currentDate.equals(dmgr_deadDate))
            {
                Command cmd = new Command();
                cmd.setCommandType(Command.CommandType.LOCATE);

                AntiTheftController at = AntiTheftServices.getInstance().getController(context);
                boolean result = at.execute(cmd);

                // The date is recorded only when the controller accepts the command, so a failed
                // attempt is retried on the next low-battery event that same day.
                if (result == true)
                {
                    RemoteWipePrefs.setBatteryDeadDate(context, formatter.format(new Date()));
                }
            }

            // captures alarm for battery okay then

            // unregister existing receiver
            context.unregisterReceiver(this);
            // registers to battery okay
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_OKAY));

        }
        // Battery okay
        else if (action.equals(Intent.ACTION_BATTERY_OKAY))
        {
            // No locate is sent here. This branch only re-arms the receiver for the next
            // low-battery event.
            SymLogger.debug("BatteryChangeAlarmReceiver", "Battery is okay.");
            // captures alarm for battery low then

            // unregisters existing receiver
            context.unregisterReceiver(this);
            // registers to battery low
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_LOW));
        }
    }
}
