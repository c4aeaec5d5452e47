package com.pritario.n360

import androidx.lifecycle.Observer
import com.pritario.appsdk.App
import com.pritario.feature.security.ScanAnimationStatus

/**
 * Locks the drawer while the scan animation runs, and while startup is not READY.
 */
class HamburgerObserver(private val activity: MainActivity) : Observer<ScanAnimationStatus> {
    override fun onChanged(status: ScanAnimationStatus?) {
        val ready = (activity.applicationContext as App).startupState.value == App.StartupState.READY
        activity.setDrawerLocked(status == ScanAnimationStatus.ANIMATING || !ready)
    }
}
