package com.pritario.feature.licensing.sidepanel

import androidx.fragment.app.Fragment

/**
 * An entry of the licensing profile's sub menu in the side panel: its title and what a tap does.
 */
data class SidePanelItem(
    val title: String,
    val action: (Fragment) -> Unit
)
