/*
 * Answers the "getLifecycleData" RPC call with a flat JSON object of licence and account facts.
 * onCreate must run first: it fills the injected providers, then registers the service with
 * SettingsRegistry. Each call fetches the licence LiveData and attaches a one-shot observer. On
 * the first licence it receives, the observer builds a string map from the licence and the account
 * manager and sends it through the ResponseHandler.
 */
package com.pritario.feature.licensing.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.evtevo.authenticator.account.AccountManager
import com.lanretro.nlt.License
import com.lanretro.rpc.RpcService
import lib.app.licensing.settings.SettingsRegistry
import com.lanretro.rpc.ApiMethod
import com.lanretro.rpc.ResponseHandler
import com.pritario.feature.licensing.LicensingInjector
import javax.inject.Inject
import javax.inject.Provider

class LicensingFactsApiService : RpcService() {

    /**
     * Status code sent with every response from this service.
     */
    companion object {
        const val STATUS_OK = 0
    }

    @Inject
    lateinit var accountManager: Provider<AccountManager>

    @Inject
    lateinit var licenseLiveData: Provider<LiveData<out License>>

    /**
     * Worked out in this order: an empty account guid gives NOT_LOGIN, a guid with an OIDC token
     * gives LOGGED_IN, and a guid without one gives LOGIN_EXPIRED.
     */
    enum class LoginState {
        NOT_LOGIN,
        LOGGED_IN,
        LOGIN_EXPIRED
    }

    /**
     * Falls back to an empty string when the account state has no value or its guid is null, which
     * the login-state check treats as not logged in.
     */
    private fun getAccountGuid(accountManager: AccountManager): String {
        return accountManager.accountState.value?.guid ?: ""
    }

    override fun getTrustedPublicKeys(): List<ByteArray>? = null

    override fun getApiHandlers(): List<Any> = listOf(ApiHandler())

    override fun onCreate() {
        super.onCreate()
        // The lateinit providers are only set here, so a handler call that came before injection
        // would throw UninitializedPropertyAccessException.
        LicensingInjector.get(this).component.inject(this)
        // register this service with SettingsRegistry.apiServices
        SettingsRegistry.getInstance(baseContext).apiServices.register(this)
    }

    inner class ApiHandler {
        @ApiMethod(apiName = "getLifecycleData")
        fun getLifecycleData(args: JsonArray, apiResponse: ResponseHandler) {
            // A fresh LiveData is fetched from the provider on every call, so each request
            // observes whatever instance the injector supplies.
            val liveData = licenseLiveData.get()
            val observer = object : Observer<License> {
                override fun onChanged(license: License?) {
                    // The observer removes itself before doing anything else, so each call sends
                    // at most one response even if the licence changes later.
                    liveData.removeObserver(this)
                    val response: JsonElement = if (license == null) {
                        // A null licence still gets a reply, as an empty JSON object rather than
                        // an error.
                        Gson().toJsonTree(mapOf<String, String>())
                    } else {
                        Gson().toJsonTree(
                            mapOf(
                                "pInNam" to license.product.displayName,
                                "pPslLcSta" to license.productState.toString(),
                                "pPslLcSKUP" to license.payment.token,
                                "pPslLcPSN" to license.payment.brand,
                                "pPslLcPUID" to license.vendor.region,
                                "pPslLcSKUM" to license.payment.method,
                                "pPslNaSta" to accountManager.get().let { manager ->
                                    if (getAccountGuid(manager).isEmpty()) LoginState.NOT_LOGIN.toString()
                                    else if (manager.hasOidcToken()) LoginState.LOGGED_IN.toString()
                                    else LoginState.LOGIN_EXPIRED.toString()
                                },
                                "pPslLcGUID" to getAccountGuid(accountManager.get()),
                                "pPslLcSubRmD" to license.state.status.toString(),
                                "pPslLcTyp" to license.payment.holder,
                                "pPslLcLo30Sta" to (if (license.state.subscriptionValidityEnabled) "1" else "0"),
                                "pPslLcParNam" to license.vendor.name,
                                "pPslLcSasSta" to license.state.level.toString()
                            )
                        )
                    }
                    apiResponse.handleResponse(STATUS_OK, response, true)
                }
            }
            // observeForever is not bound to a lifecycle owner, so the self-removal in onChanged
            // is what unregisters the observer. If the LiveData already holds a value, the reply
            // is sent right away.
            liveData.observeForever(observer)
        }
    }
}
