package app.shared.identity.data

import android.content.Context

/**
 * The identity feature's preferences (file com.pritario.feature.identity, whose other flags its
 * callers read and write themselves). Written from its callers (com.pritario.feature.n360_identity).
 */
class IdentityPreferences(context: Context) {

    val context: Context = context.applicationContext

    private val prefs = this.context.getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE)

    /** Whether the identity subscription waits for the user to finish its setup (enrolment). */
    fun setSubscriptionPending(pending: Boolean) {
        prefs.edit().putBoolean("com.pritario.feature.identity.subscription_pending", pending).apply()
    }
}
