/*
 * Turns the "all_itps_features" JSON flag into a Boolean, giving false when it is missing or JSON
 * null.
 */
package com.pritario.feature.n360_identity

import androidx.arch.core.util.Function
import com.google.gson.JsonObject

internal class AllItpsFeaturesMapper : Function<JsonObject, Boolean> {

    override fun apply(msIn: JsonObject): Boolean = msIn.get("all_itps_features").run { if (this == null || isJsonNull) false else asBoolean }
}
