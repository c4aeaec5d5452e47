package core.app.dashboard

import kotlin.jvm.internal.Ref

/**
 * Written from its one caller (com.pritario.n360.onDashboardFeaturesChanged): the dashboard
 * feature ids seen last time, and what to do when the set of ids changes.
 */
class DashboardFeaturesState(private val onFeaturesChanged: () -> Unit) {
    val previousFeatures = Ref.ObjectRef<List<String>>()

    fun onChanged() = onFeaturesChanged()
}
