package lib.app.licensing.settings

import android.content.Context
import com.lanretro.rpc.RpcService
import com.pritario.appsdk.Feature

/**
 * Written from its callers: the application's registry of what the licensing settings
 * reach: the features whose managed settings it updates and the RPC services that answer for it.
 */
class SettingsRegistry private constructor() {

    class Registry<T> {
        private val items = LinkedHashSet<T>()

        val registered: List<T> get() = synchronized(items) { items.toList() }

        fun register(item: T) {
            synchronized(items) { items.add(item) }
        }
    }

    val featureRegistry = Registry<Feature>()

    val apiServices = Registry<RpcService>()

    companion object {
        private var instance: Pair<Context, SettingsRegistry>? = null

        /** The registry of the application, created on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SettingsRegistry {
            val app = context.applicationContext
            instance?.let { (owner, it) -> if (owner === app) return it }
            return SettingsRegistry().also { instance = app to it }
        }
    }
}
