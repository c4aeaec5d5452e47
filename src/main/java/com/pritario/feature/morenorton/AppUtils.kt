package com.pritario.feature.morenorton

/**
 * The tiles' helpers (FeatureUID): an app tile's action is the store page of its package, whose
 * "id" parameter names the package (PopulateMoreNortonList reads it back); the account pages are
 * asked for the production environment, as program A's dashboard asks them ("env=prod").
 */
object AppUtils {
    fun getAppPackage(packageName: String): String = "market://details?id=$packageName"

    fun getEnvironment(): String = "prod"
}
