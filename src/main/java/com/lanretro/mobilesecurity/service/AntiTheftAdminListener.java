/*
 * Callbacks to which the device-admin receiver forwards its enable, disable, disable-request and
 * password events. An implementation needs a public no-argument constructor, because the receiver
 * creates it by reflection.
 */
package com.lanretro.mobilesecurity.service;

import android.content.Context;
import android.content.Intent;

public interface AntiTheftAdminListener {
    void onEnabled(Context context, Intent intent);

    void onDisabled(Context context, Intent intent);

    CharSequence onDisableRequested(Context context, Intent intent);

    void onPasswordFailed(Context context, Intent intent);

    void onPasswordChanged(Context context, Intent intent);
}
