package app.tunnel.client

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import app.tunnel.client.notification.NotificationConfig
import com.drariro.sdk.DrariRoState
import com.drariro.sdk.api.ApiEnv
import com.drariro.sdk.api.models.DeviceInfo
import com.drariro.sdk.api.providers.PlainVpnConfigurationProvider
import com.drariro.sdk.vpn.HiddenVpnPrepareActivity
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.symlog.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import sdk.vpn.core.Storage
import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The VPN SDK the VPN feature builds at its start: it asks the VPN service (the properties'
 * vpn.api.url) for its regions and, on connect, for the endpoint of the chosen region
 * (discovery), opens the [Tunnel] to it and reports the connection's state to its observers on
 * the main thread. Written from the feature's calls.
 */
class VpnSdk private constructor(builder: Builder) {
    private val app: Application = builder.app
    val context: Context
        get() = app
    val config: ByteArray = builder.config
    val apiEnv: ApiEnv = builder.apiEnv
    val notificationConfig: NotificationConfig? = builder.notificationConfig
    val autoReconnect: Boolean = builder.autoReconnect
    private val timeoutMillis = builder.timeoutMillis
    private val onDeviceUnauthenticated = builder.onDeviceUnauthenticated
    private val main = Handler(Looper.getMainLooper())
    private val io = Executors.newSingleThreadExecutor { Thread(it, "vpn-sdk").apply { isDaemon = true } }

    /** The discovery result of the connection, null while not connected. */
    @Volatile
    var discovery: Discovery.Result? = null
        private set

    val currentState: DrariRoState
        get() = state.value

    /** The region chosen and the last discovery of each region. */
    private val configuration = PlainVpnConfigurationProvider(Storage(app))

    var selectedRegion: Regions.Region
        get() = configuration.getSelectedRegion()
        set(region) {
            configuration.setSelectedRegion(region)
        }

    fun addStateObserver(observer: VpnSdkObserver<DrariRoState>) {
        observers.add(observer)
        observer.onChanged(state.value)
    }

    fun removeStateObserver(observer: VpnSdkObserver<DrariRoState>) {
        observers.remove(observer)
    }

    internal fun report(newState: DrariRoState) {
        main.post {
            state.value = newState
            for (observer in observers) {
                observer.onChanged(newState)
            }
        }
    }

    /**
     * Connects to the selected region: discovery, then the tunnel to the endpoint it gives. Without
     * the system's VPN consent it first asks for it (HiddenVpnPrepareActivity), which starts the
     * VPN once given.
     */
    fun connect() {
        if (VpnService.prepare(app) != null) {
            app.startActivity(
                Intent(app, HiddenVpnPrepareActivity::class.java)
                    .putExtra("startVpnOnSuccess", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return
        }
        val region = selectedRegion
        report(DrariRoState(DrariRoState.State.VPN_CONNECTING))
        io.execute {
            try {
                val json = get("/discovery?region=" + URLEncoder.encode(region.countryCode(), "UTF-8"))
                val location = json.optJSONObject("location")
                val result = Discovery.Result(
                    json.getString("endpoint"),
                    location?.let {
                        Discovery.Location(
                            it.getString("name"), it.getString("country_code"),
                            if (it.has("latitude")) it.getDouble("latitude") else null,
                            if (it.has("longitude")) it.getDouble("longitude") else null
                        )
                    }
                )
                Tunnel.open(result.endpoint()!!)
                discovery = result
                configuration.saveDiscovery(result)
                report(DrariRoState(DrariRoState.State.VPN_CONNECTED))
            } catch (e: ApiError) {
                Logger.error(TAG, "discovery failed: ${e.code}")
                if (e.code == 401) {
                    main.post { onDeviceUnauthenticated?.onChanged(DeviceInfo()) }
                }
                connectToLastDiscovery(
                    if (e.code == 401) DrariRoState.Errors.DISCOVERY_FAILED_401_FALLBACK_USED
                    else DrariRoState.Errors.DISCOVERY_FAILED_FALLBACK_USED
                )
            } catch (e: Exception) {
                Logger.error(TAG, "discovery failed: $e")
                connectToLastDiscovery(DrariRoState.Errors.DISCOVERY_FAILED_FALLBACK_USED)
            }
        }
    }

    /** When discovery fails: the endpoint of the last discovery kept, else the error. */
    private fun connectToLastDiscovery(fallbackUsed: DrariRoState.Errors) {
        val last = configuration.getLastDiscovery()
        val endpoint = last?.endpoint()
        if (endpoint == null) {
            report(DrariRoState(DrariRoState.State.VPN_ERROR, DrariRoState.Errors.DISCOVERY_FAILED))
            return
        }
        Tunnel.open(endpoint)
        discovery = Discovery.Result(endpoint, last.location())
        report(DrariRoState(DrariRoState.State.VPN_CONNECTED, fallbackUsed))
    }

    fun disconnect() {
        io.execute {
            Tunnel.close()
            discovery = null
            report(DrariRoState(DrariRoState.State.VPN_DISCONNECTED))
        }
    }

    /** Asks the VPN service for its regions. */
    fun fetchRegions(callback: ResultCallback<Regions>) {
        io.execute {
            try {
                val list = get("/regions").getJSONArray("regions")
                val regions = (0 until list.length()).map { Regions.Region(list.getString(it)) }
                main.post { callback.onSuccess(Regions(regions)) }
            } catch (e: ApiError) {
                main.post { callback.onError(SdkError(e.code, e.message)) }
            } catch (e: Exception) {
                main.post { callback.onError(SdkError(0, e.toString())) }
            }
        }
    }

    /** Ends the connection when the feature is turned off. */
    fun shutdown() {
        disconnect()
    }

    private class ApiError(val code: Int, message: String) : Exception(message)

    private fun get(path: String): JSONObject {
        val base = PropertyManager.getProperty(PROPERTY_API_URL)
            ?: throw IllegalStateException("no $PROPERTY_API_URL")
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.connectTimeout = timeoutMillis.toInt()
        connection.readTimeout = timeoutMillis.toInt()
        connection.setRequestProperty("X-Api-Env", apiEnv.name.lowercase())
        try {
            val code = connection.responseCode
            if (code != 200) {
                throw ApiError(code, connection.responseMessage ?: "")
            }
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }

    class Builder(internal val app: Application, internal val config: ByteArray) {
        internal var apiEnv = ApiEnv.PRODUCTION
        internal var logLevel = 0
        internal var notificationConfig: NotificationConfig? = null
        internal var autoReconnect = false
        internal var onReady: VpnSdkObserver<Void>? = null
        internal var onDeviceUnauthenticated: VpnSdkObserver<DeviceInfo>? = null
        internal var timeoutMillis = 20000L

        fun apiEnv(env: ApiEnv) = apply { apiEnv = env }
        fun logLevel(level: Int) = apply { logLevel = level }
        fun notificationConfig(config: NotificationConfig) = apply { notificationConfig = config }
        fun autoReconnect(value: Boolean) = apply { autoReconnect = value }
        fun onReady(observer: VpnSdkObserver<Void>) = apply { onReady = observer }
        fun onDeviceUnauthenticated(observer: VpnSdkObserver<DeviceInfo>) = apply { onDeviceUnauthenticated = observer }
        fun apiTimeout(value: Long, unit: TimeUnit) = apply { timeoutMillis = unit.toMillis(value) }

        /** Makes the SDK the one [getInstance] gives; it reports ready on the main thread. */
        fun build(): VpnSdk {
            val sdk = VpnSdk(this)
            instance = sdk
            observers.clear()
            state.value = DrariRoState(DrariRoState.State.VPN_DISCONNECTED)
            val ready = onReady
            sdk.main.post { ready?.onChanged(null) }
            return sdk
        }
    }

    companion object {
        private const val TAG = "VpnSdk"
        const val PROPERTY_API_URL = "vpn.api.url"

        @Volatile
        private var instance: VpnSdk? = null

        /** The SDK's state and its observers, one for the process as the VPN service is. */
        private val observers = CopyOnWriteArrayList<VpnSdkObserver<DrariRoState>>()
        private val state = MutableStateFlow(DrariRoState(DrariRoState.State.VPN_DISCONNECTED))

        @JvmStatic
        val stateFlow: StateFlow<DrariRoState>
            get() = state

        @JvmStatic
        fun getInstance(): VpnSdk = instance ?: throw IllegalStateException("VpnSdk not built")
    }
}
