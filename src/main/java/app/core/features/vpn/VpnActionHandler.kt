package app.core.features.vpn

import android.content.Context
import com.lanretro.nlt.NortonLicensing

/**
 * The VPN feature's Cloud Connect action handler. No action name for it is known from the
 * tree, so it lists none and reports any action given to it as not handled.
 */
class VpnActionHandler(private val context: Context) : NortonLicensing.ActionHandler {
    override val actions: List<String> = emptyList()

    override fun execute(action: String, param: String, callback: (Boolean, String, java.lang.Exception?) -> Unit) {
        callback(false, "unknown action $action", null)
    }
}
