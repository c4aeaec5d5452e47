package lib.common.config.setup

import android.content.Context
import com.lanretro.propertymanager.PropertyManager

/**
 * Written from its callers: sets up the configuration the licensing feature reads, the
 * application's properties (loaded once; [reload] has no effect on what is already loaded).
 */
object ConfigInitializer {
    @JvmStatic
    fun initialize(context: Context, reload: Boolean) {
        PropertyManager.init(context)
    }
}
