package com.pritario.feature.appsecurity

import androidx.fragment.app.Fragment

/**
 * The host of a threat's action dialogs: shows the next dialog (null closes them) or cancels.
 */
interface ThreatActionListener {

    fun showFragment(fragment: Fragment?)

    fun cancel()
}
