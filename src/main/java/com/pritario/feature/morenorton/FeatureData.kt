package com.pritario.feature.morenorton

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pritario.morenorton.api.ActionInfo

/**
 * One tile of the more-products panel (FeatureUID.getFeatureData): its title, icon, optional
 * title icon and what a tap does. Written from its callers.
 */
data class FeatureData(
    val uid: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val titleIconRes: Int? = null,
    val action: ActionInfo
) {
    val actionInfo: ActionInfo get() = action
}
