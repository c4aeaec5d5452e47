/*
 * Builds one app-config JSON object by deep-merging the settings.json of each product data file in
 * list order. The unresolved merge is cached in shared preferences under a SHA-256 digest of the
 * license flags, data-file versions and ids, and is reused while the digest matches. After loading
 * or merging, every primitive leaf is rewritten in place through resolveValue. resolveValue turns
 * @state references into enabled, disabled or hidden from license, instance and upgrade state, and
 * @string or @image references into resource values. getFeatureSetting is the entry point, and the
 * merged result is built once per instance by a lazy property.
 */
package com.lanretro.nlt.internal.productinstance

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.lanretro.nlt.License
import com.lanretro.nlt.internal.cloudconnect.UpgradeChecker
import com.lanretro.symlog.Logger
import com.lanretro.product.core.data.DataFile
import com.lanretro.product.core.data.LicenseModel
import com.lanretro.product.core.data.ProductCoreData
import java.security.MessageDigest
import java.util.LinkedList

/**
 * The license and resource models share the same context and core data, and are read only while
 * building and resolving the merged json.
 */
internal class AppConfigModel(
    private val context: Context,
    private val productCoreData: ProductCoreData
) {

    private val licenseModel = LicenseModel(context, productCoreData)
    val dataFiles: List<DataFile> = productCoreData.dataFiles
    private val resourceModel = ResourceModel(context, productCoreData)

    /**
     * With no data files, a fresh empty object is returned and the cache is never touched;
     * otherwise every call returns the same lazily built object, so a caller that mutates it
     * affects later callers.
     */
    suspend fun getFeatureSetting(): JsonObject {
        return if (dataFiles.isEmpty()) JsonObject() else mergedConfigJson
    }

    private val mergedConfigJson: JsonObject by lazy {
        val licenseFlags = licenseModel.licenseInfo.getLcFlags()
        // Missing version info counts as -1, and sorting makes the string independent of list
        // order: versions 3, none and 1 give "-1,1,3".
        val dataFilesVersionsStr =
            dataFiles.map { contentSpec -> contentSpec.versionInfo()?.version() ?: -1L }
                .sorted()
                .joinToString(",") { it.toString() }
        val dataFilesIdsStr = dataFiles.map { it.id }.sorted().joinToString(",")

        // The digest identifies the license and data files the cached merged json was built from.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        // The three strings are joined with no separator before hashing; NO_WRAP keeps the Base64
        // text on one line so it compares exactly with the stored value.
        val digestStr =
            Base64.encodeToString(
                messageDigest.digest("$licenseFlags$dataFilesVersionsStr$dataFilesIdsStr".toByteArray()),
                Base64.NO_WRAP
            )
        val sharedPreferences = context.getSharedPreferences("nlt.appconfig", Context.MODE_PRIVATE)
        val cachedDigestStr = sharedPreferences.getString("digest", "")
        try {
            if (digestStr == cachedDigestStr) {
                Logger.debug(LOGGER_TAG, "AppConfigModel::mergedConfigJson, use cached json")
                val cachedJsonStr = sharedPreferences.getString("merged_json", "{}")
                val mergedJson = JsonParser().parse(cachedJsonStr).asJsonObject
                // Resolution is redone on every load because the cache holds the merge from before
                // resolution, so @state values follow the current license state.
                resolveValues(mergedJson)
                return@lazy mergedJson
            } else {
                Logger.info(LOGGER_TAG, "AppConfigModel::mergedConfigJson, merging json files")
                var mergedJson = JsonObject()
                // Files are merged in list order, so a key in a later file overrides the same key
                // in an earlier one.
                for (datafile in dataFiles) {
                    Logger.debug(LOGGER_TAG, "Merging ${datafile.id}")
                    val jsonStr: String = datafile.readFile("settings.json")
                    val jsonToMerge = JsonParser().parse(jsonStr).asJsonObject
                    mergedJson = mergeJson(mergedJson, jsonToMerge)
                }
                // The unresolved merge is stored, and apply writes it asynchronously.
                sharedPreferences.edit()
                    .putString("digest", digestStr)
                    .putString("merged_json", Gson().toJson(mergedJson))
                    .apply()
                resolveValues(mergedJson)
                return@lazy mergedJson
            }
        } catch (e: JsonSyntaxException) {
            Logger.log(Log.ERROR, LOGGER_TAG, "AppConfigModel::mergedConfigJson, failed to parse config file.", e)
        } catch (e: IllegalStateException) {
            Logger.log(Log.ERROR, LOGGER_TAG, "AppConfigModel::mergedConfigJson, failed to parse config file.", e)
        }
        // Reached only after a parse failure; the lazy property then keeps this empty object for
        // the lifetime of the instance.
        JsonObject()
    }

    // Replaces every primitive value in the tree with its resolved form.
    private fun resolveValues(json: JsonObject): JsonObject {
        // push and poll both work at the head of the list, so it acts as a stack and the tree is
        // walked depth first; nested containers are pushed and their leaves are rewritten when
        // they are popped.
        val elements = LinkedList<JsonElement>()
        elements.push(json)
        while (!elements.isEmpty()) {
            val element = elements.poll()
            if (element is JsonObject) {
                for (pair in element.entrySet()) {
                    val key = pair.key
                    val value = pair.value
                    if (value is JsonObject || value is JsonArray) {
                        elements.push(value)
                        continue
                    }
                    // Null becomes "" and numbers or booleans become their string form, so every
                    // leaf ends up a string primitive; for example, 5 becomes "5".
                    var valueStr = if (value.isJsonNull) null else value.asString
                    if (valueStr == null) {
                        valueStr = ""
                    }
                    val resolvedValueStr = resolveValue(valueStr)
                    element.add(key, JsonPrimitive(resolvedValueStr))
                }
            } else if (element is JsonArray) {
                // index tracks the position of value so set replaces the same slot, which is why
                // it also advances on the container branch.
                var index = 0
                for (value in element) {
                    if (value is JsonObject || value is JsonArray) {
                        elements.push(value)
                        index++
                        continue
                    }
                    var valueStr = if (value.isJsonNull) null else value.asString
                    if (valueStr == null) {
                        valueStr = ""
                    }
                    val resolvedValueStr = resolveValue(valueStr)
                    element.set(index, JsonPrimitive(resolvedValueStr))
                    index++
                }
            }
        }
        return json
    }

    @VisibleForTesting
    fun mergeJson(baseJson: JsonElement?, otherJson: JsonObject): JsonObject {
        if (baseJson == null || baseJson !is JsonObject) {
            return otherJson
        }
        for (pair in otherJson.entrySet()) {
            val key = pair.key
            val value = pair.value
            if (value is JsonObject) {
                baseJson.add(key, mergeJson(baseJson.get(key), value))
            } else {
                baseJson.add(key, value)
            }
        }
        return baseJson
    }

    // Resolves "@state/...", "@string/..." and "@image/..." references; other values are returned as is.
    private fun resolveValue(value: String): String {
        // Only the text after the first slash is the property name, so "@string/a/b" looks up
        // "a/b"; a value without a slash is never treated as a reference.
        val slash = value.indexOf('/')
        if (slash == -1) {
            return value
        }

        val propertyName = value.substring(slash + 1)
        if (value.startsWith("@state")) {
            // Any name other than free, premium or disabled yields "hidden".
            return when (propertyName) {
                "free" -> {
                    "enabled"
                }
                "premium" -> {
                    // && binds tighter than ||, so the result is enabled only when the instance is
                    // COMPLETE, no restriction is active, no upgrade is required, and the product
                    // state is Trial, Premium, or Expired with feature access.
                    val settingState = if (productCoreData.instanceState != ProductInstanceState.COMPLETE ||
                        licenseModel.restrictions.isActive() ||
                        UpgradeChecker(context).isUpgradeRequired ||
                        licenseModel.productState() != License.ProductState.Trial &&
                        licenseModel.productState() != License.ProductState.Premium &&
                        (licenseModel.productState() != License.ProductState.Expired || !licenseModel.state.hasFeatureAccess())
                    ) {
                        "disabled"
                    } else {
                        "enabled"
                    }
                    settingState
                }
                "disabled" -> {
                    "disabled"
                }
                else -> {
                    "hidden"
                }
            }

        } else if (value.startsWith("@string")) {
            return resourceModel.stringResource[propertyName]
        } else if (value.startsWith("@image")) {
            // A missing image yields an empty string.
            return resourceModel.imageResource[propertyName]?.toString() ?: ""
        } else {
            return value
        }
    }

    companion object {
        private const val LOGGER_TAG = "nlt"
    }
}
