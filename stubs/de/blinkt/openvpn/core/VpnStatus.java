/*
 * Stand-in for ics-openvpn's VpnStatus, with only what OpenVpnWrapperService calls: the status's
 * context and the handler of its log thread (none here: no native OpenVPN writes a log). Own code.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;

public class VpnStatus {
    /** The handler of the status's log thread; null while none runs. */
    public static Handler logFileHandler;

    private static Context context;

    /** Keeps the (application) context the status reports for. */
    public static synchronized void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }
}
