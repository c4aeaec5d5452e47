/*
 * Handles device admin callbacks for anti-theft. Every handler first asks the controller whether
 * the feature is active and does nothing otherwise. Enable, disable and failed-password events are
 * turned into local broadcasts with the action strings below. Enable and password-change events
 * also make the controller sync its device password state. onDisableRequested supplies the warning
 * text shown before admin rights are removed.
 */
package com.lanretro.feature.antitheft;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.mobilesecurity.service.AntiTheftAdminListener;
import com.lanretro.symlog.SymLogger;

/**
 * A receiver of admin events. Hook onEnable, OnDisable etc. to intercept these actions.
 */
public class AntiTheftDeviceAdminListener implements AntiTheftAdminListener {

    private static final String TAG = "ATDeviceAdminReceiver";

    /**
     * These actions are sent through LocalBroadcastManager, so only receivers registered inside
     * this app's process get them.
     */
    public static final String INTENT_ACTION_AT_DEVICE_ADMIN_OFF =
            "antitheft.intent.action.DEVICE_ADMIN_OFF";

    public static final String INTENT_ACTION_AT_DEVICE_ADMIN_ON =
            "antitheft.intent.action.DEVICE_ADMIN_ON";

    public static final String INTENT_ACTION_AT_PASSWORD_FAILED =
            "antitheft.intent.action.PASSWORD_FAILED";

    @Override
    public void onEnabled(Context context, Intent intent) {
        // When the feature is inactive, admin events are ignored entirely, with no log, broadcast
        // or sync.
        if (!AntiTheftServices.getProvider().getController(context).isFeatureActive()) {
            return;
        }
        SymLogger.debug(TAG, "onEnabled. intent:" + intent.toString()
                + " | context:" + context.toString());

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(INTENT_ACTION_AT_DEVICE_ADMIN_ON));
        // The sync runs after the ON broadcast has been sent.
        AntiTheftServices.getProvider().getController(context).syncDevicePasswordState();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        if (!AntiTheftServices.getProvider().getController(context).isFeatureActive()) {
            return;
        }
        SymLogger.debug(TAG, "onDisabled. intent:" + intent.toString()
                + " | context:" + context.toString());
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(INTENT_ACTION_AT_DEVICE_ADMIN_OFF));
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        if (!AntiTheftServices.getProvider().getController(context).isFeatureActive()) {
            // No warning text is returned while the feature is inactive.
            return null;
        }
        SymLogger.debug(TAG, "onDisableRequested. intent:" + intent.toString()
                + " | context:" + context.toString());
        // The warning string is formatted with a second string resource inserted as its argument.
        return context.getString(Strings.disable_admin_warning,
                context.getString(Strings.disable_admin_warning_arg));
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        if (!AntiTheftServices.getProvider().getController(context).isFeatureActive()) {
            return;
        }
        SymLogger.debug(TAG, "onPasswordFailed. intent:" + intent.toString()
                + " | context:" + context.toString());
        // A failed password only broadcasts and does not sync, while a changed password below only
        // syncs and does not broadcast.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(INTENT_ACTION_AT_PASSWORD_FAILED));
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        if (!AntiTheftServices.getProvider().getController(context).isFeatureActive()) {
            return;
        }
        SymLogger.debug(TAG, "onPasswordChanged. intent:" + intent.toString()
                + " | context:" + context.toString());
        AntiTheftServices.getProvider().getController(context).syncDevicePasswordState();
    }
}
