/*
 * Serves one RPC call, getSSOAccount, which reports the account state together with the stored
 * OIDC tokens as a JSON tree. The handler reads the token entry, keeps its access token only while
 * the entry is within its validity and removes it once expired. getTrustedPublicKeys supplies
 * Base64-decoded public keys kept in shared preferences.
 */
package com.evtevo.authenticator.account

import android.util.Base64
import com.google.gson.Gson
import com.lanretro.rpc.ApiMethod
import com.lanretro.rpc.ResponseHandler
import com.lanretro.rpc.RpcService
import com.google.gson.JsonArray
import com.lanretro.crossappsso.SsoComponents as AppContainer
import com.lanretro.crossappsso.AccountResponse as SsoResponse
import com.lanretro.oidc.OidcTokenInfo

class AccountApiService : RpcService() {

  override fun getApiHandlers(): List<Any?> {
    return listOf(ApiHandler())
  }

  class ApiHandler {
    @ApiMethod(apiName = "getSSOAccount")
    @Suppress("unused")
    fun getSSOAccount(args: JsonArray, apiResponse: ResponseHandler) {
      val manager = AccountManager.getInstance()
      val id_token = AppContainer.getInstance().getOidcTokens(manager.context).getOidcInfo("com.lanretro.crossappsso.AccountManager.oidcToken")?.token?.idToken
      val tokens = AppContainer.getInstance().getOidcTokens(manager.context)
      val tokenEntry = tokens.getOidcInfo("com.lanretro.crossappsso.AccountManager.oidcToken")
      val accessToken = if (tokenEntry != null) {
        // The entry's age must be strictly below its validity: with createdAt 1000 and validity
        // 500, at time 1400 the access token is returned, while at time 1500 the entry is removed
        // and the access token is null.
        if (System.currentTimeMillis() - tokenEntry.createdAt < tokenEntry.validity) {
          tokenEntry.token.accessToken
        } else {
          // the stored token has expired, drop it
          tokens.removeToken("com.lanretro.crossappsso.AccountManager.oidcToken")
          null
        }
      } else {
        null
      }
      val sso = OidcTokenInfo(id_token, accessToken, null, null)
      val value = manager.accountState
      val ssoResponse = SsoResponse(value.value, sso)
      val gson = Gson()
      apiResponse.handleResponse(0, gson.toJsonTree(ssoResponse), true)
    }
  }

  override fun getTrustedPublicKeys(): List<ByteArray> {
    // Get all public key strings stored in preferences
    val preferences = AppContainer.getInstance().getAccountManagerConfig(this).mSharedPreferences
    val keys = preferences.getStringSet("TrustedKeys", HashSet<String>())!!
    // Each stored string is decoded with Base64.DEFAULT, and a missing or empty key set gives an
    // empty list.
    return keys.map { Base64.decode(it, Base64.DEFAULT) }
  }
}
