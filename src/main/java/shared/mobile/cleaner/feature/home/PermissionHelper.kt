package shared.mobile.cleaner.feature.home

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import cleaner.ui.PermissionListener
import com.pritario.feature.devicecleaner.framework.Compatibility

/**
 * Asks for the storage permission for a cleaner screen and tells its listener the permissions as
 * they are now, after an answer and on each resume.
 */
class PermissionHelper {

    companion object {
        const val REQUEST_CODE = 4301
    }

    private var fragment: Fragment? = null
    private var listeners: List<PermissionListener> = emptyList()

    fun attach(fragment: Fragment, listener: PermissionListener) {
        attach(fragment, arrayOf(listener))
    }

    fun attach(fragment: Fragment?, listeners: Array<PermissionListener>) {
        this.fragment = fragment
        this.listeners = listeners.toList()
    }

    /** The permission dialogs' name for [request]. */
    fun requestPermission(permission: String, notify: Boolean) = request(permission, notify)

    fun request(permission: String, notify: Boolean) {
        val fragment = fragment ?: return
        if (fragment.requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (notify) report()
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)
        }
    }

    fun onRequestResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE) report()
    }

    fun onResume() {
        report()
    }

    private fun report() {
        val context = fragment?.context ?: return
        val compatibility = Compatibility(context)
        listeners.forEach { it.onCompatibilityChanged(compatibility) }
    }
}
