package core.app.features.devicecleaner

import android.content.Context

/** The one chef of the running application. */
class DeviceCleanerChefProvider private constructor() {

    fun getChef(context: Context): DeviceCleanerChef = getInstance(context)

    companion object {
        val instance = DeviceCleanerChefProvider()
        private var chef: DeviceCleanerChef? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DeviceCleanerChef {
            val app = context.applicationContext
            val current = chef
            if (current != null && current.applicationContext === app) return current
            return DeviceCleanerChef(app).also { chef = it }
        }
    }
}
