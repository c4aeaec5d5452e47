package com.pritario.n360

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pritario.appsdk.EntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * On each navigation, notes a navigation over the expanded bottom sheet and, once this pass is
 * over, shows the pending home dialogs on the destination then shown (home sends an updated
 * install on to its welcome at once).
 */
class NavDestinationListener(
    private val activity: MainActivity,
    private val appTabFragments: Ref.ObjectRef<List<EntryPoint>>
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            activity.actionNavigated = true
        }
        if (activity.dashboardViewModel.allowPopupState.value == true) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                controller.currentDestination?.let { activity.navigateToDialog(appTabFragments.element, it.id) }
            }
        }
    }
}
