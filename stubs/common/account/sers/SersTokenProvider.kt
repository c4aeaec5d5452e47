package common.account.sers

/**
 * Stand-in for the account library's SERS (entitlement retrieval) token source, which is not in
 * the sources: its device bind and auth client (com.lanretro.mts) is in the build but nothing starts it, so no SERS
 * token can be had here and every request is answered with a failure. Only the members the
 * in-app messages' provider (com.pritario.feature.ncp) and the NAG client (com.pritario.nagclient) call.
 */
class SersTokenProvider private constructor() {

    interface TokenListener {
        fun onFailure()

        fun onToken(token: String)
    }

    /** No SERS client: the listener is told of the failure right away. */
    fun requestToken(listener: TokenListener) {
        listener.onFailure()
    }

    /** No SERS client: no token (empty), as the NAG client's token helper asks for it. */
    fun fetchToken(): String = ""

    companion object {
        private val instance = SersTokenProvider()

        @JvmStatic
        fun getInstance(): SersTokenProvider = instance
    }
}
