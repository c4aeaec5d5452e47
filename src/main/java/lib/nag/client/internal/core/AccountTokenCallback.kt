package lib.nag.client.internal.core

import com.lanretro.oidc.OidcTokens
import com.pritario.nagclient.internal.nag.NagTokenHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Hands the account's access token (AccountManager.requestAccessToken) on to a waiting coroutine,
 * as NagTokenHelper's own callback does for the client's token. Written from its caller
 * (com.pritario.nagclient.internal.nag.NagClient).
 */
class AccountTokenCallback(
    private val continuation: Continuation<NagTokenHelper.GetTokenResult>
) : OidcTokens.RefreshListener {

    override fun onError(token: String) {
        continuation.resume(NagTokenHelper.GetTokenResult(tokenValue = token))
    }

    override fun onSuccess() {
        continuation.resume(NagTokenHelper.GetTokenResult(isNetworkError = true))
    }

    override fun onFailure() {
        continuation.resume(NagTokenHelper.GetTokenResult(isTokenExpired = true))
    }
}
