/*
 * Manages a client session against the Nag server: binding with a token, caching dashboard
 * sections in the local database and subscribing to a SPoC push channel. updateDashboardBindParam
 * chains the other methods. It clears the old session, binds, stores the token and bind params,
 * registers the channel and syncs the default sections. syncDashboardSections and
 * registerSpocChannel read the session, psn, lcid and spoc info from the same state storage.
 * Volley errors from either network path are logged and swallowed, so callers see no failure.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import android.util.Log
import com.android.volley.VolleyError
import com.pritario.nagclient.internal.nag.db.NagDatabase
import com.evtevo.authenticator.account.AccountManager
import com.lanretro.oidc.OidcTokens
import com.lanretro.spoc.SPOC
import javax.inject.Inject
import javax.inject.Provider
import com.lanretro.symlog.Logger
import lib.nag.client.internal.core.AccountTokenCallback
import lib.nag.client.internal.core.NagConnection
import lib.nag.client.internal.core.NagStateStorage
import lib.nag.client.internal.core.toSectionEntities
import kotlin.coroutines.suspendCoroutine
import kotlin.io.use

class NagClient @Inject constructor(
    private val context: Context,
    val stateStorageProvider: Provider<NagStateStorage>,
    private val tokenHelperProvider: Provider<NagTokenHelper>,
    private val nagConnectionProvider: Provider<NagConnection>
) {

    /**
     * Clear the current client session.
     */
    fun clearSession() {
        // Clear cached dashboard data.
        NagDatabase.getDatabase(context).nagDao().deleteAll()

        // Unsubscribe SPoC channel
        with(SPOC.getInstance()) {
            // Locking the SPOC singleton serializes this unregister with the register call in
            // registerSpocChannel, which locks the same instance.
            synchronized(this) {
                initialize(context)
                // SPOC's unregister drops the receiver's channels: an empty registry clears the
                // whole registration; otherwise a channel no longer held is re-registered.
                unregister(NagBumpReceiver::class.java)
            }
        }

        with(stateStorageProvider.get()) {
            clear()
            // The refresh timestamp preferences are wiped along with the state storage. apply()
            // writes them asynchronously.
            context.getSharedPreferences(SPOC_REFRESH_STATE, Context.MODE_PRIVATE).edit().clear()
                .apply()
        }

        with(tokenHelperProvider.get()) {
            OidcTokens(context).removeToken("com.pritario.nag_client")
        }
    }

    /**
     * Register spoc channel.
     */
    fun registerSpocChannel() {
        val spocInfo = stateStorageProvider.get().spoc

        // With no stored spoc info, nothing is registered and nothing is logged.
        if (spocInfo != null) {
            Logger.d(TAG, "Register to spoc channel ${spocInfo.channel}, entity ${spocInfo.entity}")
            SPOC.getInstance().apply {
                synchronized(this) {
                    // The channel is stored as a string, and toInt throws NumberFormatException if
                    // it is not numeric.
                    register(NagBumpReceiver::class.java, spocInfo.entity, spocInfo.channel.toInt())
                }
            }
        }
    }

    /**
     * Sync dashboard sections with the Nag server
     */
    suspend fun syncDashboardSections(sectionIds: List<String>) {
        val stateStorage = stateStorageProvider.get()
        // Lazy, so the token helper is only obtained once a connection is opened for a non-empty
        // section list.
        val tokenHelper by lazy { tokenHelperProvider.get() }

        // Defaults are appended after the caller's ids. For example, [b, a] plus defaults [a, c]
        // gives [b, a, a, c], which becomes [b, a, c] after deduping.
        var mergedEntrypoints = sectionIds + NagStateStorage.DEFAULT_SECTIONS.map { it.id }
        // toMutableSet builds a LinkedHashSet, which keeps the first occurrence of each id in
        // order.
        mergedEntrypoints = mergedEntrypoints.toMutableSet().toList() // dedupe, keeping order

        try {
            if (mergedEntrypoints.isNotEmpty()) {
                nagConnectionProvider.get().use {
                    val tokenResult = tokenHelper.getToken()
                    val session = stateStorage.currentSession()
                    if (session == null) {
                        Logger.d(
                            TAG,
                            "Client is not bound. Failed to sync dashboard sections. ($mergedEntrypoints)"
                        )
                        // This returns from the whole function, so use still closes the connection
                        // but the sync log and saveSyncedSections are skipped.
                        return
                    }

                    val response = it.syncSections(
                        tokenResult.tokenValue, session.bindings,
                        stateStorage.psn, stateStorage.lcid, mergedEntrypoints
                    )

                    // A null result from toSectionEntities inserts nothing, yet the sections are
                    // still saved as synced below.
                    response.toSectionEntities()?.also { protos ->
                        NagDatabase.getDatabase(context).nagDao().insertAll(protos)
                    }
                }
            }

            Logger.d("NagClient", "Synced dashboard sections. $mergedEntrypoints")

            stateStorage.saveSyncedSections(mergedEntrypoints)
        } catch (e: VolleyError) {
            Logger.d(TAG, "Failed to sync dashboard sections. ($mergedEntrypoints)")
        }
    }

    /**
     * Update dashboard bind parameters
     */
    suspend fun updateDashboardBindParam(psn: String, lcid: String, tokenType: String) {
        try {
            val stateStorage = stateStorageProvider.get()
            // The early return needs both matching params and a live session; a match with no
            // session rebinds.
            if (stateStorage.isBoundTo(psn, lcid, tokenType) && stateStorage.currentSession() != null) {
                Logger.d(
                    TAG,
                    "Already bound for ($psn, $lcid, $tokenType)"
                )
                return
            }

            val tokenHelper = tokenHelperProvider.get()

            nagConnectionProvider.get().use {
                // The session is cleared before a token is fetched, so a failed bind leaves the
                // client unbound.
                clearSession()

                val tokenResult = if (tokenType == "AccessTokenSers") {
                    tokenHelper.getSersToken()
                } else {
                    // Suspends until AccountTokenCallback resumes the continuation with the
                    // account access token.
                    suspendCoroutine<NagTokenHelper.GetTokenResult> { continuation ->
                        AccountManager.getInstance().requestAccessToken(null, AccountTokenCallback(continuation))
                    }
                }

                val session = it.bind(psn, tokenType, tokenResult.tokenValue)
                tokenHelper.storeToken(session)
                stateStorage.saveBindParams(psn, lcid, tokenType, session)

                registerSpocChannel()

                // An empty list means only the default sections are synced after binding.
                syncDashboardSections(emptyList())
            }
        } catch (e: VolleyError) {
            Logger.log(Log.ERROR, TAG, "Failed to bind.", e)
        }
    }

    companion object {
        private const val TAG = "NagClient"
        private const val SPOC_REFRESH_STATE = "nag_refresh_timestamp"
    }
}
