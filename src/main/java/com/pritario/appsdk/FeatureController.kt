package com.pritario.appsdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.RawRes
import com.google.gson.JsonParser
import java.io.IOException

/**
 * Discovers the features declared in the application's meta-data and reads their configuration
 * files.
 *
 * @property context                  The application context.
 * @param entryPointPriorityConfig    Raw resource holding the entry point priorities by fragment tag.
 */
class FeatureController(val context: Context, @RawRes entryPointPriorityConfig: Int) {

    /**
     * Priority of each entry point, keyed by its fragment tag.
     */
    val entryPointPriorityMap: Map<String, Int> by lazy {
        val map = LinkedHashMap<String, Int>()
        val json = readConfig(entryPointPriorityConfig)
        if (json.isNotEmpty()) {
            for ((tag, priority) in JsonParser().parse(json).asJsonObject.entrySet()) {
                map[tag] = priority.asInt
            }
        }
        map
    }

    /**
     * The ids of the features registered by the app, in registration order.
     */
    val registeredFeatureIds: MutableSet<String> = LinkedHashSet()

    /**
     * Registers the given feature ids.
     */
    fun registerFeatures(ids: Set<String>) {
        registeredFeatureIds.addAll(ids)
    }

    /**
     * Reads the metadata of every feature declared in the application's meta-data.
     */
    fun loadFeatureMetadata(): List<FeatureMetadata> {
        val appMetadata = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle()
        return appMetadata.keySet()
            .filter(FeatureConfigurationKeyFilter)
            .map(FeatureMetadataReader(this, appMetadata))
    }

    /**
     * Reads a raw resource as text, line by line without the line breaks.
     */
    fun readConfig(@RawRes id: Int): String {
        val result = StringBuilder()
        context.resources.openRawResource(id).bufferedReader().use { reader ->
            try {
                var line = reader.readLine()
                while (line != null) {
                    result.append(line)
                    line = reader.readLine()
                }
            } catch (ignored: IOException) {
            }
        }
        return result.toString()
    }
}
