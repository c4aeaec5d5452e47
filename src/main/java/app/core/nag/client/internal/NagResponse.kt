package app.core.nag.client.internal

import com.google.gson.JsonObject

/**
 * An answer of the NAG dashboard server: the bind's session (its authentication: the client's
 * tokens, the token endpoint and the headers that name the session; its SPOC channel) or a
 * dashboard query's sections. Written from its callers (com.pritario.nagclient).
 */
class NagResponse(val json: JsonObject) {

    /** The tokens a bind issued; null in a dashboard answer. */
    val payload: Payload?
        get() = authentication()?.let { Payload(it) }

    /** The session's headers (name to value) that each dashboard query of this session sends. */
    val bindings: Map<String, String>
        get() = authentication()?.getAsJsonArray("additionalHttpHeaders")
            ?.map { it.asJsonObject }
            ?.associate { it.get("name").asString to it.get("value").asString }
            ?: emptyMap()

    private fun bind(): JsonObject? = json.getAsJsonObject("data")?.getAsJsonObject("bind")

    private fun authentication(): JsonObject? = bind()?.getAsJsonObject("authentication")

    /** The SPOC entity and channel on which the server bumps this session. */
    val spoc: JsonObject?
        get() = bind()?.getAsJsonObject("spoc")

    class Payload(private val authentication: JsonObject) {
        fun accessToken(): String? = authentication.get("access_token")?.asString

        fun refreshToken(): String? = authentication.get("refresh_token")?.asString

        /**
         * The authority of the session's tokens (the token endpoint that renews them), which
         * OidcTokens keeps with the token in the place of this value.
         */
        fun userId(): String? = authentication.get("authority")?.asString
    }
}
