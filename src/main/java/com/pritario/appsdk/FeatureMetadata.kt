package com.pritario.appsdk

/**
 * Describes a [Feature]: its id, the class that implements it, its icon and title resources, and
 * the entry points it exposes.
 */
interface FeatureMetadata {
    /** The feature id. */
    val featureId: String

    /** The class name of the Feature. */
    val featureClass: String

    /** The icon resource id, or 0 if none. */
    val icon: Int

    /** The title string resource id, or 0 if none. */
    val title: Int

    /** The entry points the feature exposes. */
    val entryPoints: List<EntryPoint>
}
