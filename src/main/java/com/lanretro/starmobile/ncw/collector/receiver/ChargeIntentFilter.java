/*
 * Normalizes incoming intents and decides whether they go on. A cmd extra of POWER_CONNECT,
 * POWER_DISCONNECT, POWER_CHANGE or BATTERY_LEVEL rewrites the intent's action to the matching
 * collector action. The resulting action is then checked against the charging state from
 * BatteryMonitor. onReceive returns false for a null action or an action that contradicts the
 * charging state, and true otherwise. The action is kept in lastAction so applyResult can log the
 * end of handling; the two calls share that field on this instance.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.device.BatteryMonitor;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * true for valid actions
 */
public final class ChargeIntentFilter extends ActionFilterInterceptor {
    /**
     * Written in onReceive and read in applyResult; holds the action after any cmd rewrite, or
     * null.
     */
    private String lastAction = null;

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        String cmd = intent.getStringExtra("cmd");
        String action;
        // An unknown cmd value leaves the action as it was. The rewrite calls setAction on this
        // Intent object in place, so anything holding the same object sees the new action.
        if (cmd != null) {
            CollectorUtils.logDebug("Got an extra : " + cmd);
            if (cmd.equals("POWER_CONNECT")) {
                action = "com.lanretro.starmobile.ncw.collector.intent.action.POWER_CONNECTED";
                intent.setAction(action);
            } else if (cmd.equals("POWER_DISCONNECT")) {
                action = "com.lanretro.starmobile.ncw.collector.intent.action.POWER_DISCONNECTED";
                intent.setAction(action);
            } else if (cmd.equals("POWER_CHANGE")) {
                action = "com.lanretro.starmobile.ncw.collector.intent.action.BATTERY_CHANGED";
                intent.setAction(action);
            } else if (cmd.equals("BATTERY_LEVEL")) {
                action = "com.lanretro.starmobile.ncw.collector.intent.action.BATTERY_LEVEL";
                intent.setAction(action);
            }
        }

        boolean invalid = false;
        lastAction = intent.getAction();
        if (lastAction == null) {
            CollectorUtils.logWarning("Got an intent with empty action, skip it.");
            invalid = true;
        }
        if (!invalid) {
            if (lastAction != null) {
                // COLLECT_DATA and POWER_CONNECTED need the device to be charging;
                // POWER_DISCONNECTED and BATTERY_CHANGED need it not charging; any other action
                // passes. Example: a POWER_CHANGE cmd becomes BATTERY_CHANGED, which passes only
                // while discharging.
                boolean isCharging = BatteryMonitor.getInstance().isCharging();
                // check if power connected/disconnected
                if (lastAction.equals("com.lanretro.starmobile.ncw.collector.COLLECT_DATA") && !isCharging) {
                    CollectorUtils.logWarning("Received a DO_COLLECT intent but is NOT CHARGING, intent ignored.");
                    invalid = true;
                } else if (lastAction.equals("com.lanretro.starmobile.ncw.collector.intent.action.POWER_CONNECTED") && !isCharging) {
                    CollectorUtils.logWarning("Received a CONNTECT CHARGER intent but is NOT CHARGING, intent ignored.");
                    invalid = true;
                } else if (lastAction.equals("com.lanretro.starmobile.ncw.collector.intent.action.POWER_DISCONNECTED") && isCharging) {
                    CollectorUtils.logWarning("Received a DISCONNTECT CHARGER intent but is CHARGING, intent ignored.");
                    invalid = true;
                } else if (lastAction.equals("com.lanretro.starmobile.ncw.collector.intent.action.BATTERY_CHANGED") && isCharging) {
                    CollectorUtils.logWarning("Received a BATTERY CHANGE intent but is CHARGING, intent ignored.");
                    invalid = true;
                }
            } else {
                invalid = true;
            }
        }
        if (invalid) {
            return false;
        }

        Log.i("Smrs:ncw", "Got an intent with action : " + lastAction);
        return true;
    }

    @Override
    protected boolean applyResult(ReceiverRequest request, boolean result) {
        // lastAction is null when the intent had no action; either way the result is passed
        // through unchanged.
        if (lastAction != null) {
            Log.i("Smrs:ncw", "Finished handling action : " + lastAction);
        }
        return result;
    }
}
