/*
 * Keeps the signed-in single sign-on account and the OIDC token tied to it. At construction it
 * registers an identity handler with the licensing service, loads any saved account JSON from a
 * prefs table into accountState, and starts watching the licence LiveData. When the handler
 * receives an identity, saveAccount writes it to prefs, publishes it in accountState and stores
 * the token under one fixed key. A licence whose user email no longer matches the saved username,
 * or a clearAccount call, empties the state, the stored token and the prefs table.
 */
package com.evtevo.authenticator.account

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanretro.oidc.OidcTokens
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import androidx.annotation.MainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import com.lanretro.symlog.Logger
import com.lanretro.crossappsso.SsoAccount as AccountData
import com.lanretro.crossappsso.SsoComponents as AppContainer
import com.lanretro.oidc.OidcTokenInfo

class AccountManager(private val mContext: Context) {
    val context: Context get() = mContext
    private val config: AccountManagerConfig
    /**
     * Starts null and stays null until the background load in init finishes or an identity is
     * saved; null means no account is held.
     */
    val accountState = MutableStateFlow<AccountData?>(null)

    /**
     * Each read converts the flow anew, so a caller should keep and observe the one LiveData it
     * got rather than reading the property again.
     */
    val accountLiveData: LiveData<AccountData?>
        get() = accountState.asLiveData()

    /**
     * Cross App SSO OIDC Token functions
     */
    fun hasOidcToken(): Boolean {
        // True only when the token store holds a valid token under the manager's single key;
        // saveAccount is what places one there.
        return AppContainer.instance.getOidcTokens(mContext).hasValidToken(OIDC_TOKEN_KEY)
    }

    @MainThread
    fun fetchOidcToken(scope: String?, callback: OidcTokens.RefreshListener) {
        // Asks the token store to refresh the token under the fixed key for the given scope; the
        // result arrives through the listener, not as a return value.
        AppContainer.instance.getOidcTokens(mContext).refreshToken(OIDC_TOKEN_KEY, scope, callback)
    }

    /**
     * Handler for the identity action from the license service
     */
    private inner class NLTHandler : NortonLicensing.ActionHandler {
        override val actions: List<String>
            get() = listOf(NLT_ACTION_SET_IDENTITY)

        /**
         * Only the set-identity action is handled; for any other action, or when the parameter
         * JSON fails to parse, control falls to the final callback with false.
         */
        override fun execute(action: String, param: String, callback: (Boolean, String, Exception?) -> Unit) {
            when (action) {
                NLT_ACTION_SET_IDENTITY -> {
                    Logger.debug(TAG, "Enter setIdentity, name = $action")
                    try {
                        // All five identity fields are required: getString throws JSONException
                        // when a key is missing, which skips the save. For example
                        // {"firstname":"A","lastname":"B","accountguid":"g","username":"u","identityproviderid":"i"}
                        // with no oidctokens key saves the account with empty token info.
                        val jsonObject = JSONObject(param)
                        val firstname = jsonObject.getString(NLT_KEY_FIRSTNAME)
                        val lastname = jsonObject.getString(NLT_KEY_LASTNAME)
                        val accountGuid = jsonObject.getString(NLT_KEY_ACCOUNTGUID)
                        val username = jsonObject.getString(NLT_KEY_USERNAME)
                        val idpId = jsonObject.getString(NLT_IDPID)
                        // Fall back to empty token info when missing or unparsable
                        val oidcTokens: OidcTokenInfo = if (jsonObject.has(NLT_OIDCTOKENS)) {
                            val tokensJson = jsonObject.getString(NLT_OIDCTOKENS)
                            val parsedTokens: OidcTokenInfo? = try {
                                Gson().fromJson(tokensJson, OidcTokenInfo::class.java)
                            } catch (e: JsonSyntaxException) {
                                Log.d("OidcTokenInfo", "Error converting json to OidcTokenInfo class", e)
                                null
                            }
                            parsedTokens ?: OidcTokenInfo()
                        } else {
                            OidcTokenInfo()
                        }
                        Logger.debug(
                            TAG, "Save identity: $firstname, $lastname, GUID: $accountGuid"
                                    + ", idp: " + idpId
                        )
                        // The save runs in a coroutine, so the callback fires later with
                        // saveAccount's result, and the return below keeps the false callback from
                        // also firing.
                        GlobalScope.launch {
                            val account = AccountData(
                                username ?: "", accountGuid ?: "", firstname ?: "",
                                lastname ?: "", idpId ?: ""
                            )
                            val success = saveAccount(account, oidcTokens)
                            callback.invoke(success, "", null)
                        }
                        return
                    } catch (e: JSONException) {
                        Logger.log(Log.ERROR, TAG, "JSLicenseAction::setIdentity, JSONException occurred", e)
                    }
                }
            }

            // Reached for unknown actions and after a JSONException.
            callback.invoke(false, "", null)
        }

    }

    /**
     * Save the account and token as state
     */
    suspend fun saveAccount(account: AccountData, oidcTokenInfo: OidcTokenInfo): Boolean {
        // The account is serialised with Gson into one prefs entry and saved on the IO dispatcher
        // before accountState is updated, so observers only see an account whose prefs write has
        // finished.
        withContext(Dispatchers.IO) {
            val prefs = AppContainer.instance.getPrefsTable(mContext, PREFS_NAME)
            prefs.setPref(PREF_ACCOUNT, Gson().toJson(account))
            prefs.save()
        }
        accountState.value = account
        // Store the refresh token to OidcTokens
        val oidcTokens = AppContainer.instance.getOidcTokens(mContext)
        // The token endpoint is the configured SSO host name with the fixed tokens path appended;
        // the machine id and user agent from config go with the token, with a missing user agent
        // passed as an empty string.
        val baseUri = config.ssoHostName + OIDC1_TOKENS
        oidcTokens.storeToken(
                OIDC_TOKEN_KEY, oidcTokenInfo, OIDC_ACCESS_TOKEN_EXPIRATION_MS, baseUri,
                config.machineId, config.userAgent ?: "")
        // Always true when it returns; a failure in the prefs or token calls surfaces as an
        // exception instead.
        return true
    }

    /**
     * Companion instance
     */
    companion object {
        private val TAG = "auth.AccountManager"

        // Shared prefs and token storage keys
        private val PREFS_NAME = "com.lanretro.crossappsso.AccountManager"
        private val PREF_ACCOUNT = "Account"
        /**
         * One key shared by hasOidcToken, fetchOidcToken, saveAccount and both clearing paths, so
         * all of them act on the same stored token.
         */
        private val OIDC_TOKEN_KEY = "com.lanretro.crossappsso.AccountManager.oidcToken"

        // OIDC token related
        private val OIDC1_TOKENS = "/sso/oidc1/tokens"
        private val OIDC_ACCESS_TOKEN_EXPIRATION_MS = 21 * 24 * 60 * 60 * 1000L  // 21 days of expire time 1814400000L
        // NLT SSO related
        private val NLT_KEY_FIRSTNAME = "firstname"
        private val NLT_KEY_LASTNAME = "lastname"
        private val NLT_KEY_ACCOUNTGUID = "accountguid"
        private val NLT_KEY_USERNAME = "username"
        private val NLT_ACTION_SET_IDENTITY = "nlt-set-identity"
        private val NLT_IDPID = "identityproviderid"
        private val NLT_OIDCTOKENS = "oidctokens"

        /**
         * Companion instance
         */
        internal lateinit var sInstance: AccountManager

        /** The manager program B's start created (N360App). */
        @JvmStatic
        fun getInstance(): AccountManager = sInstance

        /** Sign-out: the account, its token and the stored table go, as when the licence's account changes. */
        @JvmStatic
        fun clearAccount() {
            // Reading sInstance before it is assigned throws UninitializedPropertyAccessException,
            // here and in getInstance.
            sInstance.clearIdentity()
        }
    }

    /**
     * Program B's NAG client asks for the account's access token with this name.
     */
    @MainThread
    fun requestAccessToken(scope: String?, callback: OidcTokens.RefreshListener) {
        fetchOidcToken(scope, callback)
    }

    private fun clearIdentity() {
        // Clearing runs in a coroutine, so it has not finished when clearAccount returns: state is
        // nulled and the token removed first, then the prefs table is cleared and saved on the IO
        // dispatcher.
        GlobalScope.launch {
            // Clear identity data from account manager
            accountState.value = null
            // Clear tokens from OidcTokens
            AppContainer.instance.getOidcTokens(mContext).removeToken(OIDC_TOKEN_KEY)

            // Reset status in Shared prefs
            withContext(Dispatchers.IO) {
                val prefsTable = AppContainer.instance.getPrefsTable(mContext, PREFS_NAME)
                prefsTable.clear()
                prefsTable.save()
            }
        }
    }

    init {
        val licensing = NortonLicensing(mContext)
        // The factory builds a new handler each time the licensing service asks for handlers; it
        // is registered before config is assigned.
        licensing.registerHandlerFactory(object : NortonLicensing.HandlerFactory {
            override fun getActionHandlers(): List<NortonLicensing.ActionHandler> {
                return listOf(NLTHandler())
            }
        })
        // Make sure the shared container exists before it is used
        AppContainer.instance
        val appContext = mContext.applicationContext
        // Built from the application context rather than the context passed in.
        config = AccountManagerConfig(appContext)

        // Retrieve account from shared prefs
        GlobalScope.launch {
            // The saved account is read off the main thread; a missing key, an empty value or JSON
            // that fails to convert all leave accountData null, and that null is still written to
            // accountState.
            withContext(Dispatchers.IO) {
                val prefsTable = AppContainer.instance.getPrefsTable(mContext, PREFS_NAME)
                var accountData: AccountData? = null
                if (prefsTable.hasKey(PREF_ACCOUNT)) {
                    val acctStr: String? = prefsTable.getPref(PREF_ACCOUNT, null)
                    if (TextUtils.isEmpty(acctStr)) {
                        Logger.warn(TAG, "Failed to get the account.")
                    } else {
                        try {
                            accountData = AccountData.fromJson(acctStr!!)
                        } catch (e: JsonSyntaxException) {
                            Logger.warn(TAG, "Failed to convert the account.")
                        }
                    }
                }
                accountData
            }.let { accountState.value = it }
        }

        // register LicenseManager LiveData listener
        licensing.getLicenseLiveData().observeForever(object : Observer<License?> {
            override fun onChanged(license: License?) {
                // Check whether license account changed
                if (accountState.value != null && license!!.user.email != accountState.value!!.username) {
                    // Has changed, clear all identity related data
                    GlobalScope.launch {
                        // Clear identity data from account manager
                        accountState.value = null
                        // Clear tokens from OidcTokens
                        AppContainer.instance.getOidcTokens(mContext).removeToken(OIDC_TOKEN_KEY)

                        // Reset status in Shared prefs
                        withContext(Dispatchers.IO) {
                            val prefsTable = AppContainer.instance.getPrefsTable(mContext, PREFS_NAME)
                            prefsTable.clear()
                            prefsTable.save()
                        }
                    }
                }
                // A new config object reads the stored machine id, and the licence's purchase
                // order id replaces it only when the two differ.
                val prevMachineId = AccountManagerConfig(mContext).machineId
                val currMachineId = license!!.purchase.orderId
                if (prevMachineId != currMachineId) {
                    AccountManagerConfig(mContext).setMachineId(currMachineId)
                }
            }
        })
    }
}
