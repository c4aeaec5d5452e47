package com.pritario.appsdk

import android.os.Bundle
import com.google.gson.JsonParseException
import com.lanretro.symlog.Logger

/**
 * Implementation of the map transform lambda for loadFeatureMetadata().
 *
 * Reads the feature metadata and returns a corresponding FeatureMetadata.
 *
 * @property controller                  Used to read the feature configuration file.
 * @property appMetadata                 The collection of feature metadata.
 */
internal class FeatureMetadataReader(
    private val controller: FeatureController,
    private val appMetadata: Bundle
) : (String) -> FeatureMetadata {
    override fun invoke(name: String): FeatureMetadata {
        // A missing or non-integer key yields 0.
        val resId = appMetadata.getInt(name)
        val featureConfigJson = controller.readConfig(resId)
        if (featureConfigJson.isEmpty()) {
            // This is thrown outside the try block, so it reaches the caller without the wrapping
            // applied below.
            throw JsonParseException("Locate empty feature config for $name")
        }

        try {
            val featureMetadata = FeatureJsonMetadata(controller.context, featureConfigJson)
            if (featureMetadata.featureClass.isEmpty()) {
                throw JsonParseException("Locate empty feature class: $featureConfigJson")
            }
            // Every priority is overwritten. Tags missing from the map get 0, and any priority
            // from the JSON is discarded.
            featureMetadata.entryPoints.forEach { entryPoint ->
                entryPoint.priority = controller.entryPointPriorityMap[entryPoint.fragmentTag] ?: 0
            }
            Logger.log("FeatureController", "Discover feature -- ${featureMetadata.featureClass}")
            return featureMetadata
        } catch (e: JsonParseException) {
            // Parse failures and an empty feature class are rethrown with the original exception
            // kept as the cause.
            throw JsonParseException("Failed to load feature config", e)
        }
    }
}
