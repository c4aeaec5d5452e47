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

    /** The VPN service's log: messages, details and the errors it reports. */
    class ServiceLogger {
        fun log(format: String, vararg args: Any?) {
            Logger.debug("VpnSdk", if (args.isEmpty()) format else String.format(format, *args))
        }

        /** The detailed log: the same log here. */
        fun details(): ServiceLogger = this

        fun report(error: Throwable) {
            Logger.error("VpnSdk", error.toString(), error)
        }

        fun logError(error: Throwable, message: String) {
            Logger.error("VpnSdk", message, error)
        }
    }

    @JvmField
    val DEFAULT = ServiceLogger()
}
