package lib.shared.settings.mapping

import androidx.arch.core.util.Function
import com.google.gson.JsonObject
import com.pritario.appsdk.Feature

/**
 * Written from its caller, the failure paywall: the support page the feature's managed
 * settings give as "support_url" (the sources name no key; absent: null, and the paywall falls
 * back to the property licensing.default_support_url).
 */
class SupportUrlMapper(private val feature: Feature) : Function<JsonObject?, String?> {
    override fun apply(settings: JsonObject?): String? =
        settings?.get("support_url")?.takeIf { it.isJsonPrimitive }?.asString
}
