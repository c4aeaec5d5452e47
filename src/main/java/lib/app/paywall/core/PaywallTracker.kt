package lib.app.paywall.core

import android.content.Context
import com.lanretro.nlt.License
import com.pritario.analytics.Analytics

/**
 * Written from its callers: the paywall's analytics names and parameters, from the
 * licence states and products the licensing feature stores in "license_fb_event_preference_name".
 */
object PaywallTracker {

    private const val PREFERENCES = "license_fb_event_preference_name"

    /** The event name: the prefix and the product name, lower case, words joined by "_". */
    fun eventName(prefix: String, productName: String): String =
        prefix + productName.trim().lowercase().replace("\\s+".toRegex(), "_")

    /** The user status of a stored product state ordinal ("unknown" when none is stored). */
    fun userStatus(productStateOrdinal: Int): String =
        License.ProductState.values().getOrNull(productStateOrdinal)?.name?.lowercase() ?: "unknown"

    /** The stored product, state and PSN as event parameters. */
    fun eventParams(context: Context): Map<String, String> {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return mapOf(
            "user_status" to userStatus(preferences.getInt("license_last_product_state_key", -1)),
            "item_id" to (preferences.getString("license_product_id_key", "") ?: ""),
            "item_name" to (preferences.getString("license_product_name_key", "") ?: ""),
            "psn" to (preferences.getString("license_last_psn_key", "") ?: "")
        )
    }

    /** Logs a trial or paid licence's activation. */
    fun onLicenseActivated(context: Context, license: License) {
        Analytics.instance.trackEvent(
            "p55:paywall:" + license.productState.name.lowercase() + " activated",
            eventParams(context)
        )
    }
}
