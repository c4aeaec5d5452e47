package com.pritario.feature.n360_identity

import android.os.Looper
import com.evtevo.authenticator.account.AccountApiService
import com.evtevo.authenticator.account.AccountManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lanretro.crossappsso.SsoPreferences
import com.lanretro.nlt.internal.cloudconnect.HandlerFactories
import com.lanretro.oidc.OidcTokens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AccountServer
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Program B's sign-in: the licence library's set-identity action hands the account manager that
 * N360App created the account and its OIDC tokens; the account is kept (encrypted), its token is
 * renewed at the SSO host, and both go on sign-out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    private lateinit var server: AccountServer
    private lateinit var defaultFactory: SSLSocketFactory
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AccountServer(true)
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        // The stand-in's own port in place of cas.rest.uri.hostname
        SsoPreferences(app).setSsoHostName(server.host())
    }

    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** What the licence library runs for the sign-in page's nlt-set-identity job. */
    private fun setIdentity(identity: JsonObject): Boolean {
        val handler = HandlerFactories.flatMap { it.getActionHandlers() }.single { "nlt-set-identity" in it.actions }
        var result: Boolean? = null
        handler.execute("nlt-set-identity", identity.toString()) { success, _, _ -> result = success }
        await { result != null }
        return result!!
    }

    private class Token : OidcTokens.RefreshListener {
        var token: String? = null
        var outcome: String? = null
        override fun onError(token: String) { this.token = token; outcome = "token" }
        override fun onSuccess() { outcome = "error" }
        override fun onFailure() { outcome = "expired" }
    }

    @Test
    fun signInKeepsTheAccountAndRenewsItsToken() {
        val accounts = AccountManager.getInstance()
        assertTrue(setIdentity(server.signIn("ann@example.com", "Ann", "Lee")))
        assertEquals("ann@example.com", accounts.accountState.value!!.username)

        // Kept encrypted: a new manager reads it back
        val again = AccountManager(app)
        await { again.accountState.value != null }
        assertEquals("Lee", again.accountState.value!!.lastName)
        assertFalse(app.getSharedPreferences("CrossAppSso_SSOCache", 0).all.values.any { "ann@" in it.toString() })

        // The account's token, asked for: the refresh token buys a new access token
        assertTrue(accounts.hasOidcToken())
        val token = Token()
        accounts.fetchOidcToken("openid", token)
        await { token.outcome != null }
        assertEquals("token", token.outcome)
        assertTrue(token.token!!.startsWith("at-"))
        assertTrue(server.requests().contains("POST /sso/oidc1/token renewed ann@example.com"))
    }

    @Test
    fun identityRulesSsoAnswerAndSignOut() {
        val accounts = AccountManager.getInstance()
        // Every identity field is required
        val partial = server.signIn("bob@example.com", "Bob", "Ray").apply { remove("lastname") }
        assertFalse(setIdentity(partial))
        assertNull(accounts.accountState.value)

        // Another app asks for the account over RPC
        assertTrue(setIdentity(server.signIn("cy@example.com", "Cy", "Ng")))
        val answers = ArrayList<JsonElement?>()
        AccountApiService.ApiHandler().getSSOAccount(JsonArray()) { _, data, _ -> answers.add(data); true }
        val answer = answers[0]!!.asJsonObject
        assertEquals("cy@example.com", answer.getAsJsonObject("account").get("username").asString)
        assertTrue(answer.getAsJsonObject("oidc_token_info").get("id_token").asString.endsWith("cy@example.com"))

        // Sign-out (the identity screen's) drops account and token
        AccountManager.clearAccount()
        await { accounts.accountState.value == null && !accounts.hasOidcToken() }
    }
}
