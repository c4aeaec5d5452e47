package sdk.vpn.core

import com.lanretro.symlog.Logger

/** The VPN SDK's log: messages formatted with their arguments, into the app's log. */
object SdkLog {
    class SdkLogger {
        fun debug(format: String, vararg args: Any?) {
            Logger.debug("VpnSdk", String.format(format, *args))
        }
    }

    @JvmField
    val logger = SdkLogger()
}
