package com.pritario.feature.licensing.sidepanel

import androidx.fragment.app.Fragment
import e.g.g.i.g0.SidePanelItem

/**
 * Holds the data the side panel shows for a user: login state, name, email, submenu items and the
 * openNgp action, which runs with a fragment as receiver.
 */
data class Profile(
    val loggedIn: Boolean,
    val name: String,
    val email: String,
    val subMenuItems: List<SidePanelItem>,
    val openNgp: Fragment.() -> Unit
)
