package com.pritario.appsdk

/**
 * A snapshot of a feature's status as a dashboard shows it.
 */
data class FeatureState(
    var featureId: String = "",
    var title: Int = 0,
    var icon: Int = 0,
    var entitlement: FeatureStatus.Entitlement = FeatureStatus.Entitlement.HIDDEN,
    var alertLevel: FeatureStatus.AlertLevel = FeatureStatus.AlertLevel.NONE(),
    var refreshing: Boolean = false,
    var iconSetup: List<Pair<Int, FeatureStatus.Setup>> = emptyList(),
    var entryPoints: List<EntryPoint> = emptyList()
)
