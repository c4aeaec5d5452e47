package com.pritario.n360

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pritario.appsdk.EntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Keeps the home dialog entry points, highest priority first, and shows the first one while home
 * is idle once this pass is over: the start's onboarding, observed in the same pass, may leave
 * home, and a dialog shown before it would not be dismissed with it.
 */
class HomeDialogObserver(
    private val activity: MainActivity,
    private val appTabFragments: Ref.ObjectRef<List<EntryPoint>>
) : Observer<List<EntryPoint>> {
    override fun onChanged(entryPoints: List<EntryPoint>?) {
        appTabFragments.element = (entryPoints ?: emptyList()).sortedByDescending { it.priority }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val current = activity.navController.currentDestination ?: return@launch
            if (activity.isHomeIdle() && activity.dashboardViewModel.allowPopupState.value == true) {
                activity.navigateToDialog(appTabFragments.element, current.id)
            }
        }
    }
}
