package shared.vpn.sdk

import shared.vpn.sdk.connection.ConnectionManager

/**
 * The VPN SDK's internal dependencies that its VPN service uses: the state reporter and the
 * connection. Set once the SDK initialises them ([init]); until then the service stops at once.
 * Written from OpenVpnWrapperService's calls.
 */
class Dependencies private constructor(
    private val stateReporter: StateReporter,
    private val connectionManager: ConnectionManager
) {
    fun getStateReporter(): StateReporter = stateReporter

    fun getConnectionManager(): ConnectionManager = connectionManager

    companion object {
        @Volatile
        private var instance: Dependencies? = null

        @JvmStatic
        fun init(stateReporter: StateReporter, connectionManager: ConnectionManager) {
            instance = Dependencies(stateReporter, connectionManager)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun get(): Dependencies = instance ?: throw IllegalStateException("VPN SDK dependencies not initialized")
    }
}
