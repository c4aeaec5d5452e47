/*
 * Asks an SsoAccountManager for the OIDC token named "nms_device_locate" and hands its outcome to
 * the caller's callback through an OidcTokenListener.
 */
package com.lanretro.oxygen.util;

import android.content.Context;

import com.lanretro.crossappsso.SsoAccountManager;

public final class DeviceLocator {
    private SsoAccountManager client;

    public DeviceLocator(final Context context) {
        client = new SsoAccountManager(context);
    }

    public final void registerLocateListener(final TokenCallback callbackRef) {
        client.saveOidcToken("nms_device_locate", new OidcTokenListener(this, callbackRef));
    }
}
