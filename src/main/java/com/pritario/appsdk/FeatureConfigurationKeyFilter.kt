package com.pritario.appsdk

/**
 * Implementation of the filter lambda for loadFeatureMetadata().
 *
 * Keeps only metadata keys that mention "feature.configuration".
 */
internal object FeatureConfigurationKeyFilter : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        // This is a case-sensitive substring match, so any key containing the text anywhere is
        // kept.
        return name.contains("feature.configuration")
    }
}
