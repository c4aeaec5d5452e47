/*
 * Reacts to every destination change using state held by the activity.
 */
package com.pritario.n360

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pritario.appsdk.EntryPoint
import kotlin.jvm.internal.Ref

/**
 * On each navigation, notes a navigation over the expanded bottom sheet and shows the pending
 * home dialogs.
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
            // This flag is only ever set here. BottomSheetCallback clears it when the sheet
            // collapses.
            activity.actionNavigated = true
        }
        if (activity.dashboardViewModel.allowPopupState.value == true) {
            // Unlike HomeDialogObserver, this makes no idle check, and it passes the id of the
            // destination just reached.
            activity.navigateToDialog(appTabFragments.element, destination.id)
        }
    }
}
