package com.pritario.appsdk

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.reliancejio.mobilesecurity.R

/**
 * Returns a drawable with another drawable overlaid in its bottom-end corner, sized and inset
 * by the hamburger dimensions, using the context of the [viewModel].
 */
internal class OverlayDrawableFunction(
    private val viewModel: HamburgerMenuViewModel
) : Function2<Drawable, Int, Drawable> {
    /**
     * @param drawableId Resource id of the drawable overlaid on [overlayWith].
     */
    override fun invoke(overlayWith: Drawable, drawableId: Int): Drawable = viewModel.context.let {
        // A null result from getDrawable fails here with a NullPointerException.
        val background = ContextCompat.getDrawable(it, drawableId)!!
        val sizeIcon = it.resources.getDimensionPixelSize(R.dimen.appsdk_hamburger_icon_size)
        val insetIcon = it.resources.getDimensionPixelSize(R.dimen.appsdk_hamburger_overlay_inset)
        val sizeOverlay = it.resources.getDimensionPixelSize(R.dimen.appsdk_hamburger_overlay_size)
        // layer [0] is the icon, layer [1] the overlay
        with(LayerDrawable(arrayOf(overlayWith, background))) {
            // The icon layer is forced to a square of the icon size, whatever the intrinsic size
            // of overlayWith.
            setLayerSize(0, sizeIcon, sizeIcon)
            // The overlay is sized independently and then pulled in from the bottom and right
            // edges by the inset dimension.
            setLayerSize(1, sizeOverlay, sizeOverlay)
            setLayerInsetBottom(1, insetIcon)
            setLayerInsetRight(1, insetIcon)
            // Puts the overlay in the bottom-end corner of the icon; layer index 1 must match the
            // array order above.
            setLayerGravity(1, Gravity.BOTTOM or Gravity.END)
            this // -> LayerDrawable
        }
    }
}
