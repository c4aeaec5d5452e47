package app.core.features.vpn.telemetry

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import platform.sdk.security.wifi.AppServices
import com.drariro.sdk.DrariRoState

/**
 * Reports a connection attempt that is still connecting [TIMEOUT_MS] after it began.
 */
class VpnConnectionAttemptTimeoutTelemetry(
    val vpnFsmState: LiveData<DrariRoState>,
    private val context: Context,
    val lifecycleOwner: LifecycleOwner
) {
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable {
        val event = AppServices.analytics()
        event.setHashtags("#VPN #ConnectionAttemptTimeout")
        event.send("privacy:vpn connection attempt timeout")
    }

    val stateObserver = Observer<DrariRoState> {
        handler.removeCallbacks(timeout)
        if (it.state == DrariRoState.State.VPN_CONNECTING) {
            handler.postDelayed(timeout, TIMEOUT_MS)
        }
    }

    companion object {
        const val TIMEOUT_MS = 30_000L
    }
}
