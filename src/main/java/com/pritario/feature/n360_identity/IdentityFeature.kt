/*
 * Defines a feature whose entitlement, setup and alert level are each derived by an aggregator
 * from its dependent features, which are looked up by id in the app's feature list.
 * getSetupIconList pairs each dependent feature's icon with its current setup, and
 * onCreateNavGraph supplies this feature's navigation graph.
 */
package com.pritario.feature.n360_identity

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus.AlertLevelAggregator
import com.pritario.appsdk.FeatureStatus.EntitlementAggregator
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.appsdk.FeatureStatus.SetupAggregator
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.FeatureMetadata

@Keep
class IdentityFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {

    /**
     * Each aggregator gets a lambda rather than a list, so dependencies are looked up again
     * whenever the lambda is invoked.
     */
    override val entitlement by EntitlementAggregator { getDependentFeatures() }

    override val setup by SetupAggregator { getDependentFeatures() }

    override val alertLevel by AlertLevelAggregator { getDependentFeatures() }

    /**
     * Dependency ids that have no loaded feature are skipped, so the result can be empty; the cast
     * assumes the application context is App.
     */
    private fun getDependentFeatures(): List<Feature> {
        val dependencyList = listOf("itps")
        val features = mutableListOf<Feature>()
        dependencyList.forEach { id ->
            (context.applicationContext as App).features.firstOrNull { it.featureId == id }
                ?.let {
                    features.add(it)
                }
        }
        return features
    }

    fun getSetupIconList(): List<Pair<Int, Setup>> {
        val listOfImagesAndSetups = mutableListOf<Pair<Int, Setup>>()
        getDependentFeatures().forEach {
            // Features with no setup, or whose setup has no current value, are left out of the
            // list.
            val setup: Setup? = it.setup?.value
            if (setup != null) {
                val pair = Pair(it.icon, setup)
                listOfImagesAndSetups.add(pair)
            }
        }
        return listOfImagesAndSetups
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(R.navigation.identity_nav_graph)
    }
}
