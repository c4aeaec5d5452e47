/*
 * Turns device binding events from the client into controller actions. Init capacity resets
 * settings, and a bound event starts the controller. A bind failure shows an error toast and
 * refreshes state. An unbound event clears the SMS passcode dialog flag, resets location,
 * refreshes and stops.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

final class OxygenEventReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    OxygenEventReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action))
        {
            return;
        }

        switch (action)
        {
            case "oxygenclient.intent.action.DEVICE_INIT_CAPACITY":
                controller.resetSettings();
                break;

            case "oxygenclient.intent.action.DEVICE_GETS_BOUND":
                controller.start();
                break;

            case "oxygenclient.intent.action.DEVICE_BOUND_FAIL":
                Bundle bundle = intent.getExtras();
                if (bundle != null)
                {
                    // Display proper error message on failure
                    Exception exception = (Exception) bundle.getSerializable("exception");
                    int messageResId = AntiTheftStrings.bind_error_generic;
                    // Checks run in order and use exact class matches, so the first branch that
                    // fits wins. Example: an IOException wrapping a SocketTimeoutException shows
                    // the network message, not the timeout one, because the IOException branch is
                    // tested first.
                    if (AntiTheftUtil.isCausedBy(exception, SSLHandshakeException.class, CertificateException.class) ||
                            AntiTheftUtil.isCausedBy(exception, SSLPeerUnverifiedException.class, null))
                    {
                        messageResId = AntiTheftStrings.bind_error_ssl_handshake;
                    }
                    else if (AntiTheftUtil.isCausedBy(exception, SSLException.class, CertificateException.class))
                    {
                        messageResId = AntiTheftStrings.bind_error_ssl_certificate;
                    }
                    else if (AntiTheftUtil.isCausedBy(exception, SSLException.class, null) ||
                            AntiTheftUtil.isCausedBy(exception, SocketException.class, null) ||
                            AntiTheftUtil.isCausedBy(exception, IOException.class, null))
                    {
                        // Reads the message of the outer exception, not of the cause that matched.
                        if (exception.getMessage() != null && exception.getMessage().contains("authentication"))
                        {
                            messageResId = AntiTheftStrings.bind_error_authentication;
                        }
                        else
                        {
                            messageResId = AntiTheftStrings.bind_error_network;
                        }
                    }
                    else if (AntiTheftUtil.isCausedBy(exception, SocketTimeoutException.class, null))
                    {
                        messageResId = AntiTheftStrings.bind_error_timeout;
                    }
                    else if (AntiTheftUtil.isCausedBy(exception, UnknownHostException.class, null))
                    {
                        messageResId = AntiTheftStrings.bind_error_unknown_host;
                    }
                    Toast.makeText(controller.context, messageResId, Toast.LENGTH_LONG).show();
                }
                // Runs whether or not the failure carried extras.
                controller.refreshState();
                break;

            case "oxygenclient.intent.action.DEVICE_GETS_UNBOUND":
                // The flag is cleared so the SMS passcode dialog counts as unseen again.
                RemoteWipePrefs.setBoolean(context.getApplicationContext(), "is_sms_passcode_dialog_seen", false);
                controller.resetLocationState();
                controller.refreshState();
                controller.stop();
                break;
            default:
                // No-op
                break;
        }
    }
}
