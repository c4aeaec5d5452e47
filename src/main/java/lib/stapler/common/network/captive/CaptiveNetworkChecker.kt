package lib.stapler.common.network.captive

import com.pritario.staplerclassifiers.CaptiveMode

/**
 * Whether the network holds the device behind a captive portal, asked of a check address that
 * answers 204 on an open network. Written from its caller (SSLMITMTask).
 */
interface CaptiveNetworkChecker {
    fun check(captiveUrl: String): CaptiveMode
}
