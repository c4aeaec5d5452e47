package com.pritario.feature.smssecurity

import android.view.View

/** The feature screen's action button: asks for the permissions SMS security needs. */
class ActionButtonClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        SmsSecurityFeature.getFeature(fragment.requireContext())?.requestRequiredPermissions(fragment)
    }
}

/** The tool tip icon of the feature state card: shows [ToolTipDialog]. */
class ToolTipClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ToolTipDialog().show(fragment.parentFragmentManager, "TooltipDialog")
    }
}

/** The additional permission title: shows the draw-over-apps tile. */
class AdditionalPermissionClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showDrawOverlayTile = true
        fragment.setupDrawOverlayTile()
    }
}
