package cleaner.ui

import com.pritario.feature.devicecleaner.framework.Compatibility

/** Told of the permissions the cleaner needs, each time they may have changed. */
interface PermissionListener {
    fun onCompatibilityChanged(compatibility: Compatibility)
}
