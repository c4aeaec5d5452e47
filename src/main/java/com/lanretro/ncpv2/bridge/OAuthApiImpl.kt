/*
 * Fetches two kinds of access token from NcpImpl.provider and returns each outcome as a
 * BridgeResponse JSON string. Each synchronous getter blocks its calling thread with runBlocking,
 * switches to the main dispatcher and suspends until the provider's callback fires. The callback
 * variants call the synchronous getter and pass its string on.
 */
package com.lanretro.ncpv2.bridge

import com.lanretro.ncpv2.NcpImpl
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class OAuthApiImpl : OAuthApi {
    // Blocks the caller until the provider delivers a token on the main thread.
    override fun getSersAccessToken(): String {
        return runBlocking {
            withContext(Dispatchers.Main) {
                // Resumes exactly once, either from the provider's callback or, when provider is
                // null and the safe call yields null, at once with FAIL_OPERATION_NOT_COMPLETED.
                suspendCoroutine() { cont ->
                    NcpImpl.provider?.getSersAccessToken { token ->
                        val result = if (!token.isNullOrEmpty()) {
                            BridgeResponse.SUCCESS.withResult(token).asJson()
                        } else {
                            BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
                        }
                        cont.resume(result)
                    } ?: cont.resume(BridgeResponse.FAIL_OPERATION_NOT_COMPLETED.asJson())
                }
            }
        }
    }

    /**
     * Same flow as getSersAccessToken, but asks the provider for the SSO token.
     */
    override fun getSsoAccessToken(): String {
        return runBlocking {
            withContext(Dispatchers.Main) {
                suspendCoroutine() { cont ->
                    NcpImpl.provider?.getSsoAccessToken { token ->
                        val result = if (!token.isNullOrEmpty()) {
                            BridgeResponse.SUCCESS.withResult(token).asJson()
                        } else {
                            BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
                        }
                        cont.resume(result)
                    } ?: cont.resume(BridgeResponse.FAIL_OPERATION_NOT_COMPLETED.asJson())
                }
            }
        }
    }

    /**
     * Blocks the caller's own thread and invokes the callback once, after the blocking getter
     * returns.
     */
    override fun getSersAccessToken(callback: BridgeCallback) {
        callback.onResult(getSersAccessToken())
    }

    override fun getSsoAccessToken(callback: BridgeCallback) {
        callback.onResult(getSsoAccessToken())
    }
}
