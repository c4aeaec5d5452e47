package com.pritario.feature.licensing.sidepanel

import androidx.fragment.app.Fragment

/**
 * Manages and prepare data to be shown in the Licensing Profile View in the Side Panel
 *
 * @param loggedIn: determines whether to show the profile container view
 * @param name: display name of profile
 * @param email: displays the email address associated with the profile
 * @param subMenuItems: the list of submenu items that are associated with the profile conditional on the current
 * user's account information and registered region. If submenu items are visible, then profile
 * will be clickable to expand/collapse the profile sub section
 * @param openNgp: open NGP on button tap
 */
data class Profile(
    val loggedIn: Boolean,
    val name: String,
    val email: String,
    val subMenuItems: List<SidePanelItem>,
    val openNgp: Fragment.() -> Unit = {}
)
