/*
 * Builds a parent feature whose entitlement, setup and alert level are all derived from its child
 * features. The children are the ids in childFeatures, resolved against the features registered on
 * the App. getSetupIconList turns the same resolved list into icon and setup-status pairs.
 * Navigation inflates R.navigation.nav_graph_vpnsecurity.
 */
package com.pritario.feature.privacy

import android.content.Context
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.FeatureMetadata

class PrivacyFeature(context: Context, featureMetaData: FeatureMetadata) : Feature(context,
        featureMetaData) {

    /**
     * Each delegate gets a lambda rather than a list, so the children are resolved through
     * getDependentFeatures.
     */
    override val entitlement by FeatureStatus.DependentEntitlementDelegate { getDependentFeatures() }
    override val setup by FeatureStatus.DependentSetupDelegate { getDependentFeatures() }
    override val alertLevel by FeatureStatus.DependentAlertLevelDelegate { getDependentFeatures() }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(R.navigation.nav_graph_vpnsecurity)
    }
    fun getDependentFeatures(): List<Feature> {
        val features = mutableListOf<Feature>()
        // Results follow the order of childFeatures, and ids with no registered feature are
        // skipped; if "vpn" is not registered, the list is empty. When two features share an id,
        // firstOrNull takes the first one.
        childFeatures.forEach { id ->
            val app = context.applicationContext as App
            val feature = app.features.firstOrNull {
                it.featureId == id
            }
            if (feature != null) {
                features.add(feature)
            }
        }
        return features
    }

    /**
     * A child is included only if its setup LiveData exists and already holds a value; a setup
     * whose value is still null adds no pair.
     */
    fun getSetupIconList(): List<Pair<Int, FeatureStatus.Setup>> {
        val iconStatusList = mutableListOf<Pair<Int, FeatureStatus.Setup>>()

        for (feature: Feature in getDependentFeatures()) {
            val featureSetup = feature.setup
            var setupStatus: FeatureStatus.Setup? = null
            if (featureSetup != null) {
                setupStatus = featureSetup.value
            }

            if (featureSetup != null && setupStatus != null) {
                iconStatusList.add(Pair(feature.icon, setupStatus))
            }
        }
        return iconStatusList
    }

    companion object{
        /**
         * Exposed as a static field so Java code can read it directly.
         */
        @JvmField
        val childFeatures = listOf("vpn")
    }
}
