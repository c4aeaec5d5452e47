package com.pritario.n360.settings

import com.pritario.feature.privacy.PrivacyFeature
import com.pritario.feature.security.SecurityFeature

/**
 * The settings groups: each group feature with the features whose settings it shows.
 */
internal object FeatureRegistry {
    fun featureGroups(): Map<String, Set<String>> = mapOf(
        "security" to SecurityFeature.statusAffectingFeaturesList.toSet() +
            SecurityFeature.notStatusAffectingFeaturesList,
        "identity" to setOf("itps"),
        "privacy" to PrivacyFeature.childFeatures.toSet(),
        "licensing" to emptySet()
    )
}
