package com.pritario.nagclient.internal.nag

import android.content.Context
import javax.inject.Inject
import com.lanretro.oidc.OidcTokenInfo
import com.lanretro.oidc.OidcTokens
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.android.deviceid.DeviceUuid as MachineIdentifier
import common.account.sers.SersTokenProvider
import app.core.nag.client.internal.NagResponse
import com.lanretro.symlog.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Helper class for obtaining and storing the nag client's OIDC tokens.
 */
class NagTokenHelper @Inject constructor(private val context: Context) {
    companion object {

        private const val NAG_CLIENT_TAG = "com.pritario.nag_client"
    }

    /**
     * Retrieves the nag client's OIDC token through [OidcTokens].
     *
     * @return [GetTokenResult] containing the token or error information
     */
    suspend fun getToken(): GetTokenResult = suspendCoroutine { continuation ->
        val tokens = OidcTokens(context)
        // suspendCoroutine must be resumed exactly once; each path below ends in one call on this
        // callback.
        val callback = TokenCallback(continuation)

        val tokenInfo = tokens.getOidcInfo(NAG_CLIENT_TAG)
        // Without stored token info there is nothing to refresh, so the caller gets isTokenExpired
        // at once.
        if (tokenInfo != null) {
            tokens.refreshToken(NAG_CLIENT_TAG, tokenInfo, null, callback)
        } else {
            Logger.debug("auth.OidcTokens", "Cannot find the type of token.")
            callback.onFailure()
        }
    }

    suspend fun getSersToken(): GetTokenResult {
        // The result carries only the fetched token; both flags keep their false defaults.
        val s = SersTokenProvider.getInstance().fetchToken()
        return GetTokenResult(tokenValue = s)
    }

    /**
     * Stores the OIDC token information from the given response.
     *
     * @param response The token response containing access and refresh tokens.
     */
    fun storeToken(response: NagResponse) {
        // Each !! throws NullPointerException if the payload or a field is missing, before
        // anything is stored.
        val tokenInfo = OidcTokenInfo().apply {
            accessToken = response.payload!!.accessToken()!!
            refreshToken = response.payload!!.refreshToken()!!
        }

        val tokens = OidcTokens(context)
        // The lifetime is 86400 × 21 × 1000 = 1,814,400,000 ms (21 days), computed as Int before
        // toLong(); it still fits under Int.MAX_VALUE.
        tokens.storeToken(
            NAG_CLIENT_TAG,
            tokenInfo,
            (86400 * 21 * 1000).toLong(),
            response.payload!!.userId()!!,
            MachineIdentifier.getInstance().getDeviceUuid(),
            PropertyManager.getUserAgent()
        )
    }

    /**
     * Callback implementation for token refresh operations.
     *
     * @property continuation The continuation to resume with the token result.
     */
    private class TokenCallback(
        private val continuation: Continuation<GetTokenResult>
    ) : OidcTokens.RefreshListener {

        override fun onError(tokenValue: String) {
            continuation.resume(GetTokenResult(tokenValue = tokenValue))
        }

        override fun onSuccess() {
            continuation.resume(GetTokenResult(isNetworkError = true))
        }

        override fun onFailure() {
            continuation.resume(GetTokenResult(isTokenExpired = true))
        }
    }

    data class GetTokenResult(
        val tokenValue: String = "",
        val isNetworkError: Boolean = false,
        val isTokenExpired: Boolean = false
    )
}
