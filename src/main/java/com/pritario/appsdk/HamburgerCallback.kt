package com.pritario.appsdk

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.NavController

/**
 * Shows the hamburger icon in the toolbar while the start destination is displayed.
 */
class HamburgerCallback(
    private val navController: NavController,
    private val toolbar: Toolbar
) : Observer<Drawable> {
    override fun onChanged(drawable: Drawable?) {
        if (drawable != null && navController.currentDestination?.id == navController.graph.startDestination) {
            toolbar.navigationIcon = drawable
        }
    }
}
