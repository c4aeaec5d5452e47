package com.pritario.n360

import androidx.lifecycle.Observer
import com.pritario.appsdk.EntryPoint
import kotlin.jvm.internal.Ref

/**
 * Keeps the home dialog entry points, highest priority first, and shows the first one while home
 * is idle.
 */
class HomeDialogObserver(
    private val activity: MainActivity,
    private val appTabFragments: Ref.ObjectRef<List<EntryPoint>>
) : Observer<List<EntryPoint>> {
    override fun onChanged(entryPoints: List<EntryPoint>?) {
        appTabFragments.element = (entryPoints ?: emptyList()).sortedByDescending { it.priority }
        val current = activity.navController.currentDestination ?: return
        if (activity.isHomeIdle() && activity.dashboardViewModel.allowPopupState.value == true) {
            activity.navigateToDialog(appTabFragments.element, current.id)
        }
    }
}
