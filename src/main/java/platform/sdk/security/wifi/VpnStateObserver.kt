package platform.sdk.security.wifi

import android.content.Context
import com.drariro.sdk.DrariRoState

/**
 * Clears the Wi-Fi feature's scan notification (5001) once the
 * VPN is connecting or connected: the VPN protects the network. Written from its callers.
 */
class VpnStateObserver {

    fun observe(context: Context) {
        AppServices.vpnReceiver(context)?.vpnState?.value?.let { onChanged(context, it) }
    }

    fun onChanged(context: Context, state: DrariRoState.State) {
        if (state == DrariRoState.State.VPN_CONNECTING || state == DrariRoState.State.VPN_CONNECTED) {
            clearNotifications(context)
        }
    }

    fun clearNotifications(context: Context) {
        AppServices.notificationController(context).notificationManager.cancel(5001)
    }
}
