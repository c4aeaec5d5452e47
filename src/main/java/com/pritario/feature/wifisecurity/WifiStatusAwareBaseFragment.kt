/*
 * Listens for local Wi-Fi scan broadcasts, Wi-Fi network availability changes and system location
 * mode changes between onStart and onStop, forwarding each to an empty open hook for subclasses.
 * Each registration lives in a nullable field. onStart registers only when that field is null, and
 * onStop unregisters it and sets it to null, so repeated start and stop cycles never register
 * twice. Every callback checks its field and isAdded before forwarding, dropping events that
 * arrive after onStop or while the fragment is detached. Subclasses that override onStart or
 * onStop must call super to keep this pairing.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import platform.sdk.security.wifi.AppServices

abstract class WifiStatusAwareBaseFragment : Fragment() {
    val pendingCounts = SparseIntArray()

    /**
     * Each of these fields is non-null only from its registration in onStart until onStop clears
     * it.
     */
    private var scanReceiver: BroadcastReceiver? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var locationReceiver: BroadcastReceiver? = null

    @CallSuper
    override fun onStart() {
        super.onStart()

        // register for wifi scan receiver
        if (scanReceiver == null) {
            scanReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (scanReceiver == null || !isAdded) {
                        // Ignore broadcasts arriving after unregistering or while not added.
                        return
                    }

                    when (intent.action) {
                        "WifiScanEnd" -> onWifiScanEnded()
                        "WifiScanStart" -> onWifiScanStarted(intent)
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("WifiScanStart")
            filter.addAction("WifiScanEnd")
            // Registered with the app's local broadcast manager, so only broadcasts sent through
            // that manager reach this receiver.
            AppServices.instance.localBroadcastManager(requireContext()).registerReceiver(scanReceiver!!, filter)

        }

        // register for network change callback
        if (networkCallback == null) {
            // Network callbacks are not delivered on the main thread. Each one is posted to the
            // main looper, so the field and isAdded checks and the subclass hooks all run on the
            // main thread.
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            if (networkCallback != null && isAdded) {
                                // Ignore callbacks arriving after unregistering or while not added.
                                onNetworkAvailable(network)
                            }
                        }
                    })
                }

                override fun onLost(network: Network) {
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            if (networkCallback != null && isAdded) {
                                // Ignore callbacks arriving after unregistering or while not added.
                                onNetworkLost(network)
                            }
                        }
                    })
                }
            }
            // The request is limited to the Wi-Fi transport, so only Wi-Fi networks trigger
            // onAvailable and onLost.
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            networkCallback?.let {
                AppServices.instance.connectivityManager(requireContext())
                    .registerNetworkCallback(builder.build(), it)
            }
        }

        // register for location mode change
        if (locationReceiver == null) {
            locationReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (locationReceiver == null || !isAdded) {
                        // Ignore broadcasts arriving after unregistering or while not added.
                        return
                    }
                    onLocationModeChanged(intent)
                }
            }

            val filter = android.content.IntentFilter()
            filter.addAction(LocationManager.MODE_CHANGED_ACTION)
            // Location mode changes are system broadcasts, so this receiver is registered on the
            // context itself rather than the local manager.
            requireContext().registerReceiver(locationReceiver, filter)
        }
    }

    /**
     * Each field is cleared right after it is unregistered. A later onStart then registers afresh,
     * and callbacks already queued find the field null and drop their events.
     */
    @CallSuper
    override fun onStop() {
        super.onStop()

        // Copying each field to a local gives a stable non-null value to unregister, even though
        // the property is a mutable var.
        val scanReceiverLocalVal = scanReceiver
        if (scanReceiverLocalVal != null) {
            AppServices.instance.localBroadcastManager(requireContext()).unregisterReceiver(scanReceiverLocalVal)
            scanReceiver = null
        }
        val networkCallbackLocalVal = networkCallback
        if (networkCallbackLocalVal != null) {
            AppServices.instance.connectivityManager(requireContext()).unregisterNetworkCallback(networkCallbackLocalVal)
            networkCallback = null
        }

        if (locationReceiver != null) {
            requireContext().unregisterReceiver(locationReceiver)
            locationReceiver = null
        }
    }

    open fun onWifiStatusRefresh() {
        // sub-class to override
    }

    open fun onWifiScanStarted(intent: Intent?) {
        // sub-class to override
    }

    open fun onWifiScanEnded() {
        // sub-class to override
    }

    open fun onLocationModeChanged(intent: Intent?) {
        // sub-class to override
    }

    open fun onNetworkAvailable(network: Network) {
        // sub-class to override
    }

    open fun onNetworkLost(network: Network) {
        // sub-class to override
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Called after super.onDestroyView, so overrides run once the view has been torn down.
        onWifiStatusRefresh()
    }
}
