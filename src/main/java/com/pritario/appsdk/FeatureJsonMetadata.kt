package com.pritario.appsdk

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * [FeatureMetadata] read from a JSON string with the properties `id`, `name`, `icon`, `title`
 * and `entry_points`. Each value is read from the JSON when it is first needed.
 */
public class FeatureJsonMetadata(
    private val context: Context,
    private val jsonString: String
    ) : FeatureMetadata {

    /**
     * Local cache of the parsed [jsonString]; parsing is delayed until it is first needed.
     */
    private val jsonConfigLazy = lazy { JsonParser().parse( jsonString ).asJsonObject }

    /** Getter of the cached parsed [jsonConfigLazy] */
    private val jsonConfig: JsonObject get() = jsonConfigLazy.value

    /** The featureId, will be derived from the jsonString when first accessed */
    private val featureIdLazy = lazy {
        // Both `id` and `name` are required: when either is missing, its getter throws on first
        // access instead of returning a default.
        jsonConfig.getAsJsonPrimitive("id").asString
    }

    /** The class name of the Feature */
    private val featureClassLazy = lazy {
        jsonConfig.getAsJsonPrimitive("name").asString
    }

    /** The native resource id of the icon, or 0 if none is given */
    private val iconLazy = lazy {
        // A missing or empty `icon` gives 0 without a lookup. With no default type passed, the
        // name must carry its type prefix, as in "drawable/ic_x"; an unknown name also yields 0.
        val iconName = jsonConfig.getAsJsonPrimitive("icon")?.asString ?: ""
        when {
            iconName.isEmpty() -> 0
            else -> context.resources.getIdentifier( iconName, null, context.packageName)
        }
    }

    /** The native resource id of the title-string, or 0 if none is given */
    private val titleLazy = lazy {
        // Same rules as the icon: missing or empty gives 0, and the name needs its type prefix.
        val titleName = jsonConfig.getAsJsonPrimitive("title")?.asString ?: ""
        when {
            titleName.isEmpty() -> 0
            else -> context.resources.getIdentifier( titleName, null, context.packageName)
        }
    }

    /** The class name of the Feature, read from `name`. */
    override val featureClass: String
        get() = featureClassLazy.value

    /** The feature id, read from `id`. */
    override val featureId: String
        get() = featureIdLazy.value

    /** The icon resource id, looked up from the name in `icon`. */
    override val icon: Int
        get() = iconLazy.value

    /** The title resource id, looked up from the name in `title`. */
    override val title: Int
        get() = titleLazy.value

    /**
     * The entry points, each decoded from its element of `entry_points`; empty when the
     * property is missing.
     * @see EntryPoint
     */
    private val entryPointsLazy = lazy {
        // Each element is turned back into JSON text and decoded separately with the default Json,
        // which rejects unknown keys; a bad element makes the first access of entryPoints throw.
        val list = jsonConfig.getAsJsonArray("entry_points")
        list?.map { entryJson ->
            Json.decodeFromString<EntryPoint>( entryJson.toString() )
        } ?: emptyList()
    }

    /** Actual accessor to the Entries list. */
    override val entryPoints: List<EntryPoint>
        get() = entryPointsLazy.value

}
